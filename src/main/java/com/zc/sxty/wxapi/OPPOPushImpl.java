/*
 * Receives push-registration callbacks and stores the registerID in ThirdPushTokenMgr for the
 * later IM setup. It also creates the notification channel these pushes use on Android 8.0 and
 * later.
 */
package com.zc.sxty.wxapi;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.module.im_module.Constants;

/**
 * OPPO 推送的回调：注册得到的 registerId 交给 ThirdPushTokenMgr
 */
public class OPPOPushImpl implements ICallBackResultService {
    private static final String TAG = "OPPOPushImpl";

    @Override
    public void onRegister(int responseCode, String registerID) {
        Log.i(TAG, "onRegister responseCode = " + responseCode + " registerID = " + registerID);
        // Only response code 0 stores the ID. Other codes are just logged and leave any earlier
        // token in place.
        if (responseCode == 0) {
            ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
        }
    }

    /**
     * Android 8.0 起通知必须属于一个渠道
     */
    public void createNotificationChannel(Context context) {
        // Below API 26 there are no channels, so nothing is done. Creating a channel whose id
        // already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(Constants.OPPO_PUSH_CHANNEL_ID,
                    Constants.OPPO_PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }
}
