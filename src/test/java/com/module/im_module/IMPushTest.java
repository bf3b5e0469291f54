/*
 * These tests cover how offline push is set up for the phone's maker. phoneOf fakes the
 * manufacturer and brand, clears the log and sets IMCenter up again, and each check then reads
 * what the push SDKs and ThirdPushTokenMgr logged. A vivo phone's push token reaches IM after
 * login. Logout drops the stored signature, so logging in again needs the portal and fails when
 * the portal is down. Among the makers in the test list, each registers only its own SDK, OPPO's
 * token is handed on exactly, and an OPPO notification channel exists.
 */
package com.module.im_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.elmevia.model.Configs;
import com.vivo.push.PushClient;
import com.zc.hsxy.PortalTest;

import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class IMPushTest extends PortalTest {

    /** A phone of this maker: IMCenter is set up again as the application does. */
    private void phoneOf(String maker) {
        ShadowBuild.setManufacturer(maker);
        ShadowBuild.setBrand(maker);
        // The log is cleared before init, so later log reads see only this setup.
        ShadowLog.clear();
        IMCenter.getInstance().init(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String log(String tag) {
        // All messages logged under the tag are joined by newlines. A tag with no messages gives
        // an empty string.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void vivoTokenReachesImAfterLoginAndLogoutDropsTheSignature() {
        phoneOf("vivo");
        String regId = PushClient.getInstance(app).getRegId();
        login("2021001", "123456");
        // The wait ends once the token vivo's client reports appears in the success message that
        // follows login.
        idleUntil(() -> log("ThirdPushTokenMgr").contains("setOfflinePushConfig success, token = " + regId));

        IMCenter.getInstance().logout();
        idleUntil(() -> IMCenter.getInstance().checkLoginStatue() == 3);
        // 签名已清除：再登录须向后台重取，后台不通时登录不成
        Configs.ServerUrl = PORTAL_DOWN;
        boolean[] done = {false};
        // The callback only flags that the attempt finished. Its result is ignored, and the
        // outcome is read from the status and the toast.
        IMCenter.getInstance().authLogin(ok -> done[0] = true);
        idleUntil(() -> done[0]);
        assertEquals(3, IMCenter.getInstance().checkLoginStatue());
        assertEquals("获取用户即时聊天信息出错，请联系管理员！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachMakerRegistersOnlyItsOwnPushAndOppoHandsItsToken() {
        // The makers and SDK tags match by index. "robolectric" is at index 5, with no SDK at that
        // index, so it must register none.
        String[] makers = {"Xiaomi", "HUAWEI", "Meizu", "vivo", "OPPO", "robolectric"};
        String[] sdks = {"MiPushClient", "HmsMessaging", "PushManager", "PushClient", "HeytapPushManager"};
        for (int i = 0; i < makers.length; i++) {
            phoneOf(makers[i]);
            for (int j = 0; j < sdks.length; j++) {
                // The message names the maker and SDK pair, and the check expects logs only where
                // the indexes match.
                assertEquals(makers[i] + " " + sdks[j], i == j, !log(sdks[j]).isEmpty());
            }
            String given = log("ThirdPushTokenMgr");
            if (makers[i].equals("OPPO")) {
                String registered = log("HeytapPushManager");
                // The token is taken from the last "= " in HeytapPushManager's log.
                // ThirdPushTokenMgr must have logged exactly that token after "setThirdPushToken:
                // ".
                assertEquals("setThirdPushToken: " + registered.substring(registered.lastIndexOf("= ") + 2), given);
                NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                assertNotNull(manager.getNotificationChannel(Constants.OPPO_PUSH_CHANNEL_ID));
            } else if (!makers[i].equals("vivo")) {
                assertEquals("", given);
            }
        }
    }
}
