/*
 * Drives login from the main screen's last tab. Tapping the tab opens the login screen without
 * selecting it; an empty account, an empty password and a wrong password are each refused by a
 * toast. A correct login finishes the screen, stores the user and leaves the last tab selected. A
 * second test logs the same account in again by a direct HTTP post to the portal, then makes one
 * app request. It expects a dialog leading back to login and, after logging in again, a fresh
 * dialog on a repeat.
 */
package com.module.user_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.elmevia.FrameActivity;
import com.elmevia.model.SharedPreferenceHandler;
import com.zc.hsxy.PortalTest;
import com.zc.hsxy.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends PortalTest {

    /**
     * Asserts that the frame's next started activity is the login screen, then builds that screen
     * from the intent; the intent is removed from the started list as it is taken.
     */
    private static LoginActivity nextLoginScreen(FrameActivity frame) {
        Intent intent = shadowOf(frame).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * The selected tab is recognised by its label colour matching color_main_tone.
     */
    private static boolean lastTabShown(FrameActivity frame) {
        int colour = ((TextView) tab(frame, 4).findViewById(R.id.textview_tab)).getCurrentTextColor();
        return colour == frame.getResources().getColor(R.color.color_main_tone);
    }

    @Test
    public void lastTabAsksForLoginWhichRefusesBadInputAndComesBackOnTheLastTab() throws Exception {
        FrameActivity frame = startFrame();
        tab(frame, 4).performClick();
        LoginActivity login = nextLoginScreen(frame);
        // While logged out, the tap only opens login and does not select the tab.
        assertFalse(lastTabShown(frame));

        type(login, "", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, "2021001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, "2021001", "wrong");
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DataLoader.getInstance().isLogin());

        type(login, "2021001", "123456");
        idleUntil(login::isFinishing);
        assertTrue(DataLoader.getInstance().isLogin());
        assertEquals("张三", DataLoader.getInstance().getUsetInfoKey("xm"));
        // the password is not kept, so no stored login params
        assertNull(SharedPreferenceHandler.getLoginParamsItem(login));
        assertTrue(lastTabShown(frame));
    }

    @Test
    public void aLoginElsewhereBringsTheDialogThatLeadsBackToLogin() throws Exception {
        login("2021001", "123456");
        FrameActivity frame = startFrame();

        Dialog first = loginElsewhereThenRequest(frame);
        assertFalse(DataLoader.getInstance().isLogin());
        assertEquals("重新登录", text(first.getWindow().getDecorView(), R.id.dialog_confirm));
        first.findViewById(R.id.dialog_confirm).performClick();
        LoginActivity login = nextLoginScreen(frame);
        type(login, "2021001", "123456");
        idleUntil(login::isFinishing);
        assertTrue(lastTabShown(frame));

        Dialog second = loginElsewhereThenRequest(frame);
        // The second kick-out must bring its own dialog rather than leave the first one as the
        // latest.
        assertNotSame(first, second);
    }

    /** The same account logs in on another device; then the app makes its next request. */
    private Dialog loginElsewhereThenRequest(FrameActivity frame) throws Exception {
        // Posts the same credentials straight to the portal's UserLogin, outside the app, as a
        // login from another device would.
        HttpURLConnection connection = (HttpURLConnection) new URL(portal.url() + "UserLogin").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("account=2021001&password=123456".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the post and waits for the answer, so the second login
        // is complete before the app makes its request.
        connection.getResponseCode();
        // Remembers the dialog shown so far, so the wait below ends only on a newer dialog that is
        // showing.
        Dialog before = ShadowDialog.getLatestDialog();
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_AchievementApplyExamList, null, frame);
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
