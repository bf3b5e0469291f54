/*
 * Request callbacks: DataLoader calls taskStarted at once and taskFinished later on the main
 * thread.
 */
package com.common.http;

public interface TaskListener {
    void taskStarted(TaskType type);

    void taskIsCanceled(TaskType type);

    void taskFinished(TaskType type, Object result, boolean isSuccess);
}
