// Stand-in for the Umeng push SDK's PushAgent (its push service is not reachable here):
// registration answers at once with a device token made on the spot.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onSuccess(UUID.randomUUID().toString().replace("-", ""));
    }
}
