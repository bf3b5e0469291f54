/*
 * Base for class-group chat tests: it logs in, waits until the IM login status is 1 and the
 * class-group entry exists on the main screen, then taps that entry and builds the chat screen
 * from the intent it started. rows finds the message list inside that chat screen.
 */
package com.module.im_module;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elmevia.FrameActivity;
import com.zc.hsxy.PortalTest;
import com.zc.hsxy.R;

import org.robolectric.Robolectric;

/**
 * 班级群测试共用：登录后从“我的”打开班级群
 */
public abstract class ImTest extends PortalTest {

    /**
     * The list_view id belongs to a layout that wraps the RecyclerView, so this returns its first
     * RecyclerView child and fails the test if there is none.
     */
    protected static RecyclerView rows(ConversationActivity activity) {
        ViewGroup refresh = activity.findViewById(R.id.list_view);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) return (RecyclerView) refresh.getChildAt(i);
        }
        throw new AssertionError("no list in the refresh layout");
    }

    protected ConversationActivity openFromPersonPage() {
        FrameActivity frame = startFrame();
        login("2021001", "123456");
        idleUntil(() -> IMCenter.getInstance().checkLoginStatue() == 1 && frame.findViewById(R.id.group_class_group) != null);
        frame.findViewById(R.id.group_class_group).performClick();
        Intent intent = shadowOf(frame).getNextStartedActivity();
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }
}
