package com.zc.hsxy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmevia.FrameActivity;
import com.elmevia.LaunchActivity;
import com.elmevia.model.Configs;
import com.elmevia.view.TabBarView;
import com.module.user_module.LoginActivity;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.SchoolPortal;

/**
 * Runs the stand-in portal on 127.0.0.1 (a free port) and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {
    /** A port nothing listens on: the portal is down. */
    protected static final String PORTAL_DOWN = "http://127.0.0.1:0/app/";
    protected static SchoolPortal portal;
    protected final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startPortal() throws Exception {
        portal = SchoolPortal.start("stubs/portal.json");
    }

    @AfterClass
    public static void stopPortal() {
        portal.stop();
    }

    @Before
    public void pointAtPortal() {
        Configs.ServerUrl = portal.url();
    }

    /** Idles the main looper until the condition holds; DataLoader answers arrive there. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Fills in the login screen and taps the login button. */
    protected static void type(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in through the login screen, as a user would. */
    protected void login(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, account, password);
        idleUntil(activity::isFinishing);
    }

    /** Runs the launcher until it has stored the portal's app setting and moved on. */
    protected void saveSetting() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idleUntil(activity::isFinishing);
    }

    /** The main screen as the launcher leaves it; the launcher's start of it is not counted as started. */
    protected FrameActivity startFrame() {
        saveSetting();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(FrameActivity.class).setup().get();
    }

    protected static View tab(FrameActivity activity, int index) {
        return ((TabBarView) activity.findViewById(R.id.view_channel_tabbar)).getChildAt(index);
    }
}
