/*
 * Checks the step-by-step leave-school screen: one pager page and one indicator dot per step. The
 * dots must look different for done or open and for current or other. The test also checks the
 * consult button, and that a refused login, a list with no steps or an unreachable portal each
 * leave the step layout out.
 */
package com.module.leave_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.elmevia.model.Configs;
import com.module.service_module.OnlineConsultActivity;
import com.zc.hsxy.PortalTest;
import com.zc.hsxy.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LeaveSchoolActivityTest extends PortalTest {

    /**
     * Describes a dot by its fill colour and intrinsic width, so two dots compare equal only when
     * they are drawn alike. Dots are looked up by ids equal to their step index.
     */
    private static String dot(LinearLayout top, int i) {
        GradientDrawable d = (GradientDrawable) top.findViewById(i).getBackground();
        return d.getColor().getDefaultColor() + "/" + d.getIntrinsicWidth();
    }

    @Test
    public void showsOnePageAndDotPerStepAndTheDotFollowsTheSwipe() {
        login("2021003", "111111");
        LeaveSchoolActivity activity = Robolectric.buildActivity(LeaveSchoolActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        LinearLayout top = activity.findViewById(R.id.layout_topView);
        idleUntil(() -> pager.getAdapter() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_leave_school_all).getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        // The top bar has five children for three steps, so it holds more than dots; that is why
        // dot() finds them by id and not by position.
        assertEquals(5, top.getChildCount());
        assertEquals("财务处", text(pager.getChildAt(0), R.id.tv_leave_item_name));
        // step 0 is done and shown, steps 1 and 2 are open
        String doneCurrent = dot(top, 0), openOther = dot(top, 1);
        assertEquals(openOther, dot(top, 2));

        // After moving to page 1, the four cases of done or open and current or other must all
        // give distinct strings, while step 2 stays an open, non-current dot.
        pager.setCurrentItem(1);
        String openCurrent = dot(top, 1), doneOther = dot(top, 0);
        assertEquals(openOther, dot(top, 2));
        Set<String> states = new HashSet<>();
        states.add(doneCurrent);
        states.add(openOther);
        states.add(openCurrent);
        states.add(doneOther);
        assertEquals(4, states.size());

        activity.findViewById(R.id.tv_leave_school_consult).performClick();
        assertEquals(OnlineConsultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusalShowsItsMessageAndNoStepsOrNoAnswerShowTheEmptyView() {
        // No login yet: the portal's refusal shows as a toast, and the empty view stays hidden in
        // this case.
        LeaveSchoolActivity refused = Robolectric.buildActivity(LeaveSchoolActivity.class).setup().get();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, refused.findViewById(R.id.leaveSchool_empty_data).getVisibility());

        login("2021002", "654321");
        // The first pass uses an account with no steps. The second pass runs against PORTAL_DOWN,
        // so the request fails. Both must hide the step layout and show the empty view on white.
        for (int i = 0; i < 2; i++) {
            LeaveSchoolActivity activity = Robolectric.buildActivity(LeaveSchoolActivity.class).setup().get();
            View empty = activity.findViewById(R.id.leaveSchool_empty_data);
            idleUntil(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.layout_leave_school_all).getVisibility());
            assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.leave_schoole_bg).getBackground()).getColor());
            // Set after the first pass so that only the second pass meets the unreachable port;
            // pointAtPortal resets it before the next test.
            Configs.ServerUrl = PORTAL_DOWN;
        }
    }
}
