/*
 * Keeps the push token reported by the device maker's service and later hands it to the IM SDK's
 * offline push setup. setThirdPushToken must run before setPushTokenToTIM, which sends nothing
 * while no token is held. The token lives only in memory, so it is lost with the process.
 */
package com.zc.sxty.wxapi;

import android.util.Log;

import com.module.im_module.BrandUtil;
import com.module.im_module.Constants;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

/**
 * 保存厂商推送给的 token，IM 登录后交给 IM SDK 用于离线推送
 */
public class ThirdPushTokenMgr {
    private static final String TAG = "ThirdPushTokenMgr";
    /**
     * Created eagerly when the class loads; all callers share this one token holder.
     */
    private static final ThirdPushTokenMgr mInstance = new ThirdPushTokenMgr();

    /**
     * Null until the first successful registration; each later registration overwrites it.
     */
    private String mThirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return mInstance;
    }

    public void setThirdPushToken(String token) {
        Log.i(TAG, "setThirdPushToken: " + token);
        mThirdPushToken = token;
    }

    public void setPushTokenToTIM() {
        // A local copy, so the callback logs exactly the token that was sent even if a new one
        // arrives meanwhile.
        String token = mThirdPushToken;
        if (com.common.util.Utils.isTextEmpty(token)) {
            Log.i(TAG, "setPushTokenToTIM: no token");
            return;
        }
        // 只有 vivo 与 OPPO 的推送把 token 交回给应用
        long businessID;
        // Only two brands map to a business ID here, and the first check that matches decides.
        if (BrandUtil.isBrandVivo()) {
            businessID = Constants.VIVO_PUSH_BUZID;
        } else if (BrandUtil.isBrandOppo()) {
            businessID = Constants.OPPO_PUSH_BUZID;
        } else {
            // Any other brand returns without contacting the IM SDK, even while a token is held.
            return;
        }
        // The result of this call is only logged.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(new V2TIMOfflinePushConfig(businessID, token), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "setOfflinePushConfig success, token = " + token);
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "setOfflinePushConfig failed, code = " + code + ", desc = " + desc);
            }
        });
    }
}
