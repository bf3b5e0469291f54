/*
 * Checks the launcher. With the portal up, it finishes and starts the main screen, whose tab bar
 * must show five titles in order. With the portal down, it shows the network error and stays open.
 */
package com.elmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmevia.model.Configs;
import com.zc.hsxy.PortalTest;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the launcher (the README's start command runs this class and prints the tabs).
 */
public class LaunchActivityTest extends PortalTest {

    @Test
    public void startOpensMainScreenWithThePortalsTabs() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Waits until the launcher finishes, then reads the activity it started.
        idleUntil(launch::isFinishing);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), next.getComponent().getClassName());

        // Building the main screen from that same intent keeps any extras the launcher put in it.
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class, next).setup().get();
        ViewGroup bar = frame.findViewById(R.id.view_channel_tabbar);
        List<String> titles = new ArrayList<>();
        // One child per tab, read in bar order.
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.add(text(bar.getChildAt(i), R.id.textview_tab));
        }
        System.out.println("Main screen shows the tabs: " + titles);
        assertEquals(Arrays.asList("首页", "大厅", "生活", "校园", "我的"), titles);
    }

    @Test
    public void portalDownShowsTheReasonAndStays() {
        // Points the server URL at an unreachable portal for this test.
        Configs.ServerUrl = PORTAL_DOWN;
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TextView message = launch.findViewById(R.id.launch_message);
        String reason = launch.getString(R.string.network_error);
        // Waits until the message text equals the network error string.
        idleUntil(() -> reason.contentEquals(message.getText()));
        // The launcher does not finish, so the user stays on the error.
        assertFalse(launch.isFinishing());
    }
}
