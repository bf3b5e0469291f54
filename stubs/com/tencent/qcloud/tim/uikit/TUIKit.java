// Stand-in for the chat UI kit's TUIKit: initialises the IM SDK and hands its new messages to the IMEventListeners.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.ArrayList;
import java.util.List;

public class TUIKit {

    private static Context mAppContext;
    private static TUIKitConfigs mConfigs;
    private static final List<IMEventListener> mIMEventListeners = new ArrayList<>();

    private static final V2TIMAdvancedMsgListener mMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            for (IMEventListener listener : new ArrayList<>(mIMEventListeners)) {
                listener.onNewMessage(msg);
            }
        }
    };

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        mAppContext = context.getApplicationContext();
        mConfigs = configs;
        // Unlike the kit, no SDK listener is installed here, so onForceOffline and
        // onUserSigExpired never reach an IMEventListener.
        V2TIMManager.getInstance().initSDK(mAppContext, sdkAppID, configs.getSdkConfig());
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);
    }

    public static TUIKitConfigs getConfigs() {
        if (mConfigs == null) {
            mConfigs = new TUIKitConfigs();
        }
        return mConfigs;
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (!mIMEventListeners.contains(listener)) {
            mIMEventListeners.add(listener);
        }
    }
}
