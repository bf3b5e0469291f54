// Stand-in for Huawei's push SDK (HmsMessaging): the push service is not here. Automatic init makes a
// token on the spot; the real SDK hands it to an HmsMessageService, which this app does not have.
package com.huawei.hms.push;

import android.content.Context;
import android.util.Log;

import com.huawei.hmf.tasks.Task;

import java.util.UUID;

public class HmsMessaging {
    private static HmsMessaging mInstance;
    private String mToken;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new HmsMessaging();
        }
        return mInstance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        if (enabled && mToken == null) {
            mToken = UUID.randomUUID().toString().replace("-", "");
            Log.i("HmsMessaging", "auto init, token = " + mToken);
        }
    }

    public Task<Void> turnOnPush() {
        Log.i("HmsMessaging", "turnOnPush");
        return new Task<>(true);
    }
}
