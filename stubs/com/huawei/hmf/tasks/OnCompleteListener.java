// Stand-in for Huawei's task API (com.huawei.hmf.tasks.OnCompleteListener).
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
