package com.elmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmevia.model.DefineHandler;
import com.elmevia.model.SharedPreferenceHandler;
import com.elmevia.view.TabBarView;
import com.module.finalScore_module.ScoreQueryActivity;
import com.module.im_module.IMCenter;
import com.module.store_module.FragmentLife;
import com.module.user_module.LoginActivity;
import com.zc.hsxy.PortalTest;
import com.zc.hsxy.R;

import java.security.Permission;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FrameActivityTest extends PortalTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    private ActivityController<FrameActivity> startFrame() {
        saveSetting();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(FrameActivity.class).setup();
    }

    private static View tab(FrameActivity activity, int index) {
        return ((TabBarView) activity.findViewById(R.id.view_channel_tabbar)).getChildAt(index);
    }

    @Test
    public void tabsSwitchPagesKeepThemAndLastTabWaitsForLogin() {
        FrameActivity activity = startFrame().get();
        tab(activity, 2).performClick();
        idleUntil(() -> activity.mCurrentFragment instanceof FragmentLife);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FragmentHomepage").isHidden());
        assertTrue(activity.mCurrentFragment.isVisible());
        assertEquals(activity.getResources().getColor(R.color.color_main_tone),
                ((TextView) tab(activity, 2).findViewById(R.id.textview_tab)).getCurrentTextColor());
        assertEquals(Color.parseColor("#868686"), ((TextView) tab(activity, 0).findViewById(R.id.textview_tab)).getCurrentTextColor());
        assertEquals(R.drawable.tab_life_pre, shadowOf(((ImageView) tab(activity, 2).findViewById(R.id.view_tab)).getDrawable()).getCreatedFromResId());

        tab(activity, 4).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, activity.mCurrentTab);

        login("2021001", "123456");
        idleUntil(() -> activity.mCurrentTab == 4 && activity.mCurrentFragment.isVisible());
        idleUntil(() -> IMCenter.getInstance().checkLoginStatue() == 1);
        IMCenter.getInstance().getConversations(null);
        idleUntil(() -> DefineHandler.getAllUnreadCount(activity) > 0);
        tab(activity, 0).performClick();
        assertEquals(View.VISIBLE, tab(activity, 4).findViewById(R.id.icon_unread).getVisibility());
        assertEquals(View.GONE, tab(activity, 0).findViewById(R.id.icon_unread).getVisibility());
    }

    @Test
    @SuppressWarnings({"removal", "unchecked"})
    public void exitSavesColumnClicksAndNextStartSendsThem() throws Exception {
        SharedPreferenceHandler.savePushMsg(ctx, "3");
        FrameActivity activity = startFrame().get();
        tab(activity, 2).performClick();
        tab(activity, 0).performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(SharedPreferenceHandler.getColumnClickObj(ctx));

        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
        JSONObject saved = new JSONObject(SharedPreferenceHandler.getColumnClickObj(ctx));
        assertEquals(1, saved.getInt("channel_1"));
        assertEquals(1, saved.getInt("channel_3"));
        assertEquals(0, saved.getInt("channel_2"));
        assertNull(SharedPreferenceHandler.getPushMsg(ctx));

        Robolectric.buildActivity(FrameActivity.class).setup();
        idleUntil(() -> SharedPreferenceHandler.getColumnClickObj(ctx) == null);
        java.lang.reflect.Field kept = portal.getClass().getDeclaredField("mColumnClicks");
        kept.setAccessible(true);
        assertEquals(1, (int) ((Map<String, Integer>) kept.get(portal)).get("channel_3"));
    }

    @Test
    public void notificationPromptUntilLater() {
        shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ActivityController<FrameActivity> controller = startFrame();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(controller.get()).getNextStartedActivity().getAction());

        controller.pause().resume();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(prompt, again);
        again.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(again.isShowing());
        controller.pause().resume();
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pushTokenRegisteredOnceAndStoredPushOpenedOnce() throws Exception {
        startFrame();
        String token = SharedPreferenceHandler.getUmengRegistrar(ctx);
        assertNotEquals("", token);
        SharedPreferenceHandler.saveUmengPushMsg(ctx, "{\"activity\":\"" + ScoreQueryActivity.class.getName() + "\",\"extra\":{\"id\":\"7\"}}");
        FrameActivity next = Robolectric.buildActivity(FrameActivity.class).setup().get();
        assertEquals(token, SharedPreferenceHandler.getUmengRegistrar(ctx));
        Intent opened = shadowOf(next).getNextStartedActivity();
        assertEquals(ScoreQueryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("id"));
        assertNull(SharedPreferenceHandler.getUmengPushMsg(ctx));
    }

    @Test
    public void aPushThatIsNotJsonStaysForTheNextStart() {
        SharedPreferenceHandler.saveUmengPushMsg(ctx, "not json");
        FrameActivity activity = startFrame().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("not json", SharedPreferenceHandler.getUmengPushMsg(ctx));
    }
}
