// Stand-in for vivo's push SDK (PushClient): the push service is not here. Turning push on makes a
// registration id on the spot and tells the listener later on the main thread (state 0 = success).
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class PushClient {
    private static PushClient mInstance;
    private boolean mInitialized;
    private String mRegId;

    public static synchronized PushClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PushClient();
        }
        return mInstance;
    }

    public void initialize() {
        mInitialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        // 未初始化时推送服务拒绝打开
        int state = mInitialized ? 0 : 1;
        if (state == 0 && mRegId == null) {
            mRegId = UUID.randomUUID().toString().replace("-", "");
        }
        Log.i("PushClient", "turnOnPush state = " + state + ", regId = " + mRegId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(state));
    }

    public String getRegId() {
        return mRegId;
    }
}
