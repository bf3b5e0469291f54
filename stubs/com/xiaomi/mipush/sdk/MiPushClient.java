// Stand-in for Xiaomi's push SDK (MiPushClient): the push service is not here. A registration makes a
// device token on the spot; the real SDK hands it to a PushMessageReceiver, which this app does not have.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class MiPushClient {

    public static void registerPush(Context context, String appID, String appKey) {
        String regId = UUID.randomUUID().toString().replace("-", "");
        Log.i("MiPushClient", "registerPush appID = " + appID + ", regId = " + regId);
    }
}
