/*
 * Exercises the main tabbed screen against a test portal. It covers tab switching and the unread
 * badge, saving and uploading channel click counts on exit, and the notification prompt. It also
 * covers opening a stored push, an unknown channel code and a push that is not JSON. Asynchronous
 * results are awaited with idleUntil before anything is asserted.
 */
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
import android.widget.ListView;
import android.widget.TextView;

import com.common.http.TaskType;
import com.elmevia.model.Configs;
import com.elmevia.model.DefineHandler;
import com.elmevia.model.SharedPreferenceHandler;
import com.module.im_module.ConversationActivity;
import com.module.im_module.IMCenter;
import com.module.service_module.OnlineConsultActivity;
import com.module.store_module.FragmentLife;
import com.zc.hsxy.PortalTest;
import com.zc.hsxy.R;

import java.security.Permission;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FrameActivityTest extends PortalTest {

    @Test
    public void tabsSwitchPagesKeepThemAndLastTabShowsUnread() {
        FrameActivity activity = startFrame();
        // Tab index 2 holds the life page; switching hides the homepage fragment instead of
        // removing it.
        tab(activity, 2).performClick();
        idleUntil(() -> activity.mCurrentFragment instanceof FragmentLife);
        // The homepage is still found by its tag, so it is kept for the next switch.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FragmentHomepage").isHidden());
        assertTrue(activity.mCurrentFragment.isVisible());
        assertEquals(activity.getResources().getColor(R.color.color_main_tone),
                ((TextView) tab(activity, 2).findViewById(R.id.textview_tab)).getCurrentTextColor());
        // An unselected tab falls back to the grey text color.
        assertEquals(Color.parseColor("#868686"), ((TextView) tab(activity, 0).findViewById(R.id.textview_tab)).getCurrentTextColor());
        assertEquals(R.drawable.tab_life_pre, shadowOf(((ImageView) tab(activity, 2).findViewById(R.id.view_tab)).getDrawable()).getCreatedFromResId());

        // After the login, the test waits until the IM side reports status 1.
        login("2021001", "123456");
        idleUntil(() -> IMCenter.getInstance().checkLoginStatue() == 1);
        // the class-group list loads the unread counts
        Robolectric.buildActivity(ConversationActivity.class).setup();
        // Waits until the stored unread total is above zero.
        idleUntil(() -> DefineHandler.getAllUnreadCount(activity) > 0);
        tab(activity, 0).performClick();
        // Back on tab 0, the badge shows on the last tab only and not on the home tab.
        assertEquals(View.VISIBLE, tab(activity, 4).findViewById(R.id.icon_unread).getVisibility());
        assertEquals(View.GONE, tab(activity, 0).findViewById(R.id.icon_unread).getVisibility());
    }

    @Test
    @SuppressWarnings("removal")
    public void exitSavesColumnClicksAndNextStartSendsThem() throws Exception {
        // A stored push message set here must be gone after exit.
        SharedPreferenceHandler.savePushMsg(app, "3");
        FrameActivity activity = startFrame();
        // Visits tab 2, then tab 0; tab 1 is never opened.
        tab(activity, 2).performClick();
        tab(activity, 0).performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        SecurityManager previous = System.getSecurityManager();
        // This manager lets every permission check pass but turns System.exit into a
        // SecurityException. The second back press therefore ends the try block instead of the
        // JVM.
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
            // The first press only warns; no click counts are saved yet.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertNull(SharedPreferenceHandler.getColumnClickObj(app));
            // The second press saves the counts and exits. fail runs only if no exit happened, and
            // its AssertionError is not caught below.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        // The latest toast is the warning from the first press.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        String saved = SharedPreferenceHandler.getColumnClickObj(app);
        JSONObject counts = new JSONObject(saved);
        // The counts are 1 for each channel shown and 0 for channel_2, which was never opened.
        assertEquals(1, counts.getInt("channel_1"));
        assertEquals(1, counts.getInt("channel_3"));
        assertEquals(0, counts.getInt("channel_2"));
        // Exit also clears the stored push message.
        assertNull(SharedPreferenceHandler.getPushMsg(app));

        // no answer: the counts stay for the next start
        Configs.ServerUrl = PORTAL_DOWN;
        // With the portal down, a failed upload result leaves the saved counts unchanged.
        Robolectric.buildActivity(FrameActivity.class).setup().get()
                .taskFinished(TaskType.TaskOrMethod_AppmenubarColumnOneClick, null, false);
        assertEquals(saved, SharedPreferenceHandler.getColumnClickObj(app));

        // With the portal back, a new start uploads the counts, after which they are cleared.
        Configs.ServerUrl = portal.url();
        Robolectric.buildActivity(FrameActivity.class).setup();
        idleUntil(() -> SharedPreferenceHandler.getColumnClickObj(app) == null);
    }

    @Test
    public void notificationPromptUntilLater() {
        // With notifications turned off, the main screen prompts on start.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        saveSetting();
        ActivityController<FrameActivity> controller = Robolectric.buildActivity(FrameActivity.class).setup();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Confirming opens the app's notification settings page.
        prompt.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(controller.get()).getNextStartedActivity().getAction());

        // Coming back with notifications still off shows a new prompt.
        controller.pause().resume();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(prompt, again);
        // Choosing cancel closes it, and the next resume shows no new dialog.
        again.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(again.isShowing());
        controller.pause().resume();
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pushTokenRegisteredOnceAndStoredPushOpenedOnce() throws Exception {
        startFrame();
        // The first start registers a push token, and the assertion below shows that a second
        // start keeps the same one.
        String token = SharedPreferenceHandler.getUmengRegistrar(app);
        assertNotEquals("", token);
        SharedPreferenceHandler.saveUmengPushMsg(app, "{\"activity\":\"" + OnlineConsultActivity.class.getName()
                + "\",\"extra\":{\"typeNum\":2,\"fromLxbl_Rxbl\":true,\"id\":\"7\"}}");
        // The next start opens the activity named in the stored push, carrying its extras.
        FrameActivity next = Robolectric.buildActivity(FrameActivity.class).setup().get();
        assertEquals(token, SharedPreferenceHandler.getUmengRegistrar(app));
        Intent opened = shadowOf(next).getNextStartedActivity();
        assertEquals(OnlineConsultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("id"));
        assertTrue(opened.getBooleanExtra("fromLxbl_Rxbl", false));
        // the consult screen reads its type as a number: the portal's type-2 questions show
        ListView list = Robolectric.buildActivity(OnlineConsultActivity.class, opened).setup().get().findViewById(R.id.lv_online_consult);
        // The list fills with the portal's 2 questions for type 2, so typeNum reached the screen
        // as an int.
        idleUntil(() -> list.getAdapter().getCount() == 2);
        // The stored push is removed once it has been opened.
        assertNull(SharedPreferenceHandler.getUmengPushMsg(app));
    }

    @Test
    public void anUnknownChannelOpensAsAHomepage() throws Exception {
        // mTabCode is reset before and after, so other tests see the usual tab state.
        Configs.mTabCode = null;
        // channel_9 is not among the known codes, yet its tab at index 1 still opens a homepage
        // fragment.
        SharedPreferenceHandler.saveSetting(app, "{\"channelMenus\":[{\"menuCode\":\"channel_1\"},{\"menuCode\":\"channel_9\"},{\"menuCode\":\"channel_5\"}]}");
        try {
            FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
            tab(activity, 1).performClick();
            idleUntil(() -> activity.mCurrentFragment instanceof FragmentHomepage && activity.mCurrentFragment.isVisible());
        } finally {
            Configs.mTabCode = null;
        }
    }

    @Test
    public void aPushThatIsNotJsonStaysForTheNextStart() {
        // Text that is not JSON opens nothing and is kept.
        SharedPreferenceHandler.saveUmengPushMsg(app, "not json");
        FrameActivity activity = startFrame();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("not json", SharedPreferenceHandler.getUmengPushMsg(app));
    }
}
