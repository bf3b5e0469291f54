// Stand-in for Meizu's push SDK (PushManager): the push service is not here. A registration makes a
// push id on the spot; the real SDK hands it to an MzPushMessageReceiver, which this app does not have.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class PushManager {

    public static void register(Context context, String appId, String appKey) {
        String pushId = UUID.randomUUID().toString().replace("-", "");
        Log.i("PushManager", "register appId = " + appId + ", pushId = " + pushId);
    }
}
