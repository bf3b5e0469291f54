package com.zc.hsxy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.elmevia.LaunchActivity;
import com.elmevia.model.Configs;
import com.module.user_module.LoginActivity;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.SchoolPortal;

/**
 * Runs the stand-in portal on 127.0.0.1 (a free port) and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {
    protected static SchoolPortal portal;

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

    /** Logs in through the login screen, as a user would. */
    protected void login(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        idleUntil(activity::isFinishing);
    }

    /** Runs the launcher until it has stored the portal's app setting and moved on. */
    protected void saveSetting() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idleUntil(activity::isFinishing);
    }
}
