/*
 * These tests cover the exam score screen after logging in. The header shows the student's name
 * and number, exam groups are listed with only the first one expanded, and tapping a group row or
 * its arrow checkbox collapses or expands the group while the checkbox follows. Each entry shows
 * its fields, a result icon and extra exam rows, and reusing a view clears the rows it had before.
 * An unanswered reload closes the progress dialog and keeps the list. A student with no exams gets
 * an empty list once the dialog is gone.
 */
package com.module.finalScore_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.http.TaskType;
import com.zc.hsxy.PortalTest;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ScoreQueryActivityTest extends PortalTest {

    /**
     * Each entry field is a cell container holding the same value TextView id, so the cell is
     * found first and the value inside it.
     */
    private static String value(View child, int cell) {
        return text(child.findViewById(cell), R.id.tv_score_query_content_value);
    }

    /**
     * The group's flat position is used as a child index, which holds only while the list's first
     * visible position is 0.
     */
    private static CheckBox arrow(ExpandableListView list, int group) {
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)))
                .findViewById(R.id.cb_score_query_listcell_arrow);
    }

    @Test
    public void showsExamGroupsFirstExpandedTogglesThemAndShowsEntries() {
        login("2021001", "123456");
        ScoreQueryActivity activity = Robolectric.buildActivity(ScoreQueryActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.elv_score_query_listview);
        // Loading is asynchronous. The first group expanding marks that the data has arrived and
        // been bound.
        idleUntil(() -> list.isGroupExpanded(0));
        assertEquals("张三", text(activity, R.id.tv_score_query_student_name));
        assertEquals("2021001", text(activity, R.id.tv_score_query_student_id));
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("计算机等级考试", text(list.getChildAt(0), R.id.tv_score_query_listcell_name));
        assertFalse(list.isGroupExpanded(1));
        assertTrue(arrow(list, 0).isChecked());

        // Clicking the group header at flat position 0 toggles group 0. Expansion and the arrow
        // both change, so the wait covers both.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idleUntil(() -> !list.isGroupExpanded(0) && !arrow(list, 0).isChecked());
        assertFalse(arrow(list, 1).isChecked());

        // Tapping the arrow expands the group the same way a header click does. Group 0 staying
        // collapsed shows that no other group's state is touched.
        arrow(list, 1).performClick();
        idleUntil(() -> list.isGroupExpanded(1) && arrow(list, 1).isChecked());
        assertFalse(list.isGroupExpanded(0));

        // an entry: its fields, pass icon and more exam rows; a recycled view is cleared
        View child = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("二级C语言", value(child, R.id.ll_score_query_item_course));
        assertEquals("202103110001", value(child, R.id.ll_score_query_item_id));
        assertEquals("86", value(child, R.id.ll_score_query_item_score));
        // The shadow reports which resource the drawable came from, and this entry, with score 86,
        // gets icon_jige.
        assertEquals(R.drawable.icon_jige, shadowOf(((ImageView) child.findViewById(R.id.iv_score_query_item_icon)).getDrawable()).getCreatedFromResId());
        LinearLayout detail = child.findViewById(R.id.ll_list_item_detail);
        assertEquals(2, detail.getChildCount());
        assertEquals("上机", text(detail.getChildAt(1), R.id.tv_score_query_content_name));
        assertEquals("40", text(detail.getChildAt(1), R.id.tv_score_query_content_value));

        // Passing the first entry's view as convertView makes the adapter rebind it. The view is
        // reused, because the detail layout captured from the first view now has no rows.
        View recycled = list.getExpandableListAdapter().getChildView(0, 1, true, child, list);
        assertEquals("三级网络技术", value(recycled, R.id.ll_score_query_item_course));
        // This entry gets icon_bujige instead of icon_jige.
        assertEquals(R.drawable.icon_bujige, shadowOf(((ImageView) recycled.findViewById(R.id.iv_score_query_item_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(0, detail.getChildCount());

        // no answer (the list loads only in onCreate): the list stays, the dialog goes
        activity.showDialogCustom(1001);
        // The exam-list task finishes with a null result and a false flag.
        activity.taskFinished(TaskType.TaskOrMethod_AchievementApplyExamList, null, false);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void noExamsLeaveTheListEmptyAndRemoveTheDialog() {
        login("2021002", "654321");
        ExpandableListView list = Robolectric.buildActivity(ScoreQueryActivity.class).setup().get().findViewById(R.id.elv_score_query_listview);
        // The dialog closing marks that the empty answer has been handled.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }
}
