// Stand-in for the IM SDK's BaseManager: remembers whether the SDK has been initialised.
package com.tencent.imsdk.manager;

import android.content.Context;

public class BaseManager {

    private static final BaseManager mInstance = new BaseManager();

    private boolean mInited;

    public static BaseManager getInstance() {
        return mInstance;
    }

    public boolean initSDK(Context context, int sdkAppID) {
        mInited = true;
        return true;
    }

    public boolean isInited() {
        return mInited;
    }
}
