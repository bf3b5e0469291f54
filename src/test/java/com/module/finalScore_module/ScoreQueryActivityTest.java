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
import android.widget.TextView;

import com.elmevia.model.Configs;
import com.zc.hsxy.PortalTest;
import com.zc.hsxy.R;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ScoreQueryActivityTest extends PortalTest {

    private ExpandableListView open() {
        ScoreQueryActivity activity = Robolectric.buildActivity(ScoreQueryActivity.class).setup().get();
        return activity.findViewById(R.id.elv_score_query_listview);
    }

    private static String text(View parent, int cell, int id) {
        return ((TextView) parent.findViewById(cell).findViewById(id)).getText().toString();
    }

    private static CheckBox arrow(ExpandableListView list, int group) {
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)))
                .findViewById(R.id.cb_score_query_listcell_arrow);
    }

    @Test
    public void showsExamGroupsFirstExpandedAndTogglesThem() {
        login("2021001", "123456");
        ExpandableListView list = open();
        idleUntil(() -> list.isGroupExpanded(0));
        View root = list.getRootView();
        assertEquals("张三", ((TextView) root.findViewById(R.id.tv_score_query_student_name)).getText().toString());
        assertEquals("2021001", ((TextView) root.findViewById(R.id.tv_score_query_student_id)).getText().toString());
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("计算机等级考试", ((TextView) list.getChildAt(0).findViewById(R.id.tv_score_query_listcell_name)).getText().toString());
        assertFalse(list.isGroupExpanded(1));
        assertTrue(arrow(list, 0).isChecked());

        list.performItemClick(list.getChildAt(0), 0, 0);
        idleUntil(() -> !list.isGroupExpanded(0) && !arrow(list, 0).isChecked());
        assertFalse(arrow(list, 1).isChecked());

        arrow(list, 1).performClick();
        idleUntil(() -> list.isGroupExpanded(1) && arrow(list, 1).isChecked());
        assertFalse(list.isGroupExpanded(0));
    }

    @Test
    public void entryShowsFieldsIconAndMoreExamRowsAndARecycledViewIsCleared() {
        login("2021001", "123456");
        ExpandableListView list = open();
        idleUntil(() -> list.isGroupExpanded(0));
        View child = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("二级C语言", text(child, R.id.ll_score_query_item_course, R.id.tv_score_query_content_value));
        assertEquals("202103110001", text(child, R.id.ll_score_query_item_id, R.id.tv_score_query_content_value));
        assertEquals("86", text(child, R.id.ll_score_query_item_score, R.id.tv_score_query_content_value));
        assertEquals(R.drawable.icon_jige, shadowOf(((ImageView) child.findViewById(R.id.iv_score_query_item_icon)).getDrawable()).getCreatedFromResId());
        LinearLayout detail = child.findViewById(R.id.ll_list_item_detail);
        assertEquals(2, detail.getChildCount());
        assertEquals("上机", ((TextView) detail.getChildAt(1).findViewById(R.id.tv_score_query_content_name)).getText().toString());
        assertEquals("40", ((TextView) detail.getChildAt(1).findViewById(R.id.tv_score_query_content_value)).getText().toString());

        View recycled = list.getExpandableListAdapter().getChildView(0, 1, true, child, list);
        assertEquals("三级网络技术", text(recycled, R.id.ll_score_query_item_course, R.id.tv_score_query_content_value));
        assertEquals(R.drawable.icon_bujige, shadowOf(((ImageView) recycled.findViewById(R.id.iv_score_query_item_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(0, detail.getChildCount());
    }

    @Test
    public void noExamsOrNoAnswerLeaveTheListEmptyAndRemoveTheDialog() throws Exception {
        login("2021002", "654321");
        ExpandableListView list = open();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());

        try (ServerSocket socket = new ServerSocket(0)) {
            Configs.ServerUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/app/";
        }
        ExpandableListView list2 = open();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list2.getExpandableListAdapter().getGroupCount());
    }
}
