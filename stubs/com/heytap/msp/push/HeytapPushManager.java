// Stand-in for OPPO's push SDK (HeytapPushManager): the push service is not here. It is supported on
// OPPO phones (by android.os.Build); a registration makes a register id on the spot and hands it to the
// callback later on the main thread (response code 0 = success).
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static boolean mInitialized;

    public static void init(Context context, boolean debug) {
        mInitialized = true;
    }

    public static boolean isSupportPush() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER) || "oppo".equalsIgnoreCase(Build.BRAND);
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        int code = mInitialized && isSupportPush() ? 0 : -1;
        String registerId = code == 0 ? UUID.randomUUID().toString().replace("-", "") : null;
        Log.i("HeytapPushManager", "register appKey = " + appKey + ", registerId = " + registerId);
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(code, registerId));
    }
}
