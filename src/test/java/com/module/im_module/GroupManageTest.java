/*
 * These tests cover group management after an IM login made before each test. As owner, the user
 * edits the announcement in GroupAnnouncementActivity: blank text is refused, the saved text comes
 * back to the management screen and is passed along on the next edit. A report goes through an
 * Mdialog and reaches the portal. The announcement can be opened and saved before the group info
 * has loaded. The member list fetches every page of a large group. A group above 14 members shows
 * a more row that lists members by name card, then nickname, then a default. A plain member of a
 * small group can only read.
 */
package com.module.im_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.view.recyclerviewAdapter.base.ViewHolder;
import com.google.gson.JsonArray;
import com.module.campus_module.view.Mdialog;
import com.zc.hsxy.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GroupManageTest extends ImTest {

    @Before
    public void logIn() {
        // Each test starts logged in as this user, and the wait lasts until checkLoginStatue
        // reports 1.
        login("2021001", "123456");
        idleUntil(() -> IMCenter.getInstance().checkLoginStatue() == 1);
    }

    /**
     * The group name appearing marks that the IM group info has loaded. The face URL extra is left
     * empty.
     */
    private GroupManageActivity open(String groupId, String name) {
        Intent intent = new Intent(app, GroupManageActivity.class).putExtra("groupId", groupId).putExtra("faceUrl", "");
        GroupManageActivity activity = Robolectric.buildActivity(GroupManageActivity.class, intent).setup().get();
        idleUntil(() -> name.equals(text(activity, R.id.group_name)));
        return activity;
    }

    /**
     * Members load asynchronously, so the helper checks the column count and then waits until the
     * adapter holds the expected number of items.
     */
    private static RecyclerView grid(Activity activity, int id, int columns, int count) {
        RecyclerView grid = activity.findViewById(id);
        assertEquals(columns, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        idleUntil(() -> grid.getAdapter().getItemCount() == count);
        return grid;
    }

    @Test
    public void ownerEditsAnnouncementAndReports() {
        GroupManageActivity manage = open("class_1", "软件1班");
        assertEquals("本周五下午三点在教学楼201开班会", text(manage, R.id.group_announcement));
        assertEquals("编辑", text(manage, R.id.edit_text));
        // The owner's group shows 15 members in 5 columns.
        grid(manage, R.id.member_list, 5, 15);

        manage.findViewById(R.id.open_edit).performClick();
        Intent edit = shadowOf(manage).getNextStartedActivity();
        GroupAnnouncementActivity announcement = Robolectric.buildActivity(GroupAnnouncementActivity.class, edit).setup().get();
        // Idling the main looper lets work the announcement screen posted during setup run before
        // the edit box is checked.
        shadowOf(Looper.getMainLooper()).idle();
        EditText box = announcement.findViewById(R.id.announcement_content1);
        assertEquals(View.VISIBLE, box.getVisibility());
        // Text that is only spaces is refused like empty text: a toast appears and the screen
        // stays open.
        box.setText("  ");
        announcement.findViewById(R.id.submit_btn).performClick();
        assertEquals("公告不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(announcement.isFinishing());
        box.setText("下周一交实验报告");
        announcement.findViewById(R.id.submit_btn).performClick();
        idleUntil(announcement::isFinishing);
        // The announcement's result intent is handed to the management screen by hand, as if the
        // announcement screen had returned, because the two activities were built separately.
        shadowOf(manage).receiveResult(edit, Activity.RESULT_OK, shadowOf(announcement).getResultIntent());
        assertEquals("下周一交实验报告", text(manage, R.id.group_announcement));
        manage.findViewById(R.id.open_edit).performClick();
        // Reopening the editor passes the saved text in the "notification" extra.
        assertEquals("下周一交实验报告", shadowOf(manage).getNextStartedActivity().getStringExtra("notification"));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop turn

        manage.findViewById(R.id.tv_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report instanceof Mdialog);
        report.findViewById(R.id.report_submit).performClick();
        idleUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(report.isShowing());
        // portal.reports() returns the reports the test portal received. The newest one carries
        // the group id.
        JsonArray reports = portal.reports();
        assertEquals("class_1", reports.get(reports.size() - 1).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void announcementOpenedAndSubmittedBeforeTheGroupInfoComes() {
        // resumed without idling the main looper: the IM answers have not come yet
        Intent manageIntent = new Intent(app, GroupManageActivity.class).putExtra("groupId", "class_1");
        // This is resumed without idling. The edit tap still starts the announcement screen before
        // any group info exists.
        GroupManageActivity manage = Robolectric.buildActivity(GroupManageActivity.class, manageIntent).create().start().resume().get();
        manage.findViewById(R.id.open_edit).performClick();
        assertEquals(GroupAnnouncementActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());

        // The announcement intent is built directly, with group_id and isAdminOrOwner set, so
        // saving does not depend on the management screen having loaded.
        Intent intent = new Intent(app, GroupAnnouncementActivity.class).putExtra("group_id", "class_1").putExtra("isAdminOrOwner", true);
        GroupAnnouncementActivity announcement = Robolectric.buildActivity(GroupAnnouncementActivity.class, intent).create().start().resume().get();
        ((EditText) announcement.findViewById(R.id.announcement_content1)).setText("下周一交实验报告");
        announcement.findViewById(R.id.submit_btn).performClick();
        idleUntil(announcement::isFinishing);
        // A fresh management screen shows the saved text, so the submission reached the IM side.
        assertEquals("下周一交实验报告", text(open("class_1", "软件1班"), R.id.group_announcement));
    }

    @Test
    public void memberListFetchesEveryPage() {
        // The test switches users to one whose grade_2021 group is large, with a logout first and
        // a wait for status 3.
        IMCenter.getInstance().logout();
        idleUntil(() -> IMCenter.getInstance().checkLoginStatue() == 3);
        login("2021003", "111111");
        idleUntil(() -> IMCenter.getInstance().checkLoginStatue() == 1);
        Intent intent = new Intent(app, GroupMembersListActivity.class).putExtra("groupId", "grade_2021");
        try {
            // The count of 101 members in 4 columns can only be reached if every page was fetched.
            grid(Robolectric.buildActivity(GroupMembersListActivity.class, intent).setup().get(), R.id.list, 4, 101);
        } finally {
            // The finally block logs this user out even when the check fails, leaving the IM state
            // at 3.
            IMCenter.getInstance().logout();
            idleUntil(() -> IMCenter.getInstance().checkLoginStatue() == 3);
        }
    }

    @Test
    public void moreRowAbove14OpensEveryMemberByNameCardNickOrDefault() {
        GroupManageActivity manage = open("class_1", "软件1班");
        // class_1 has 15 members, which is above 14, so the more row is visible.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.show_more_id).getVisibility());
        manage.findViewById(R.id.show_more_id).performClick();
        GroupMembersListActivity members = Robolectric.buildActivity(GroupMembersListActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        RecyclerView grid = grid(members, R.id.list, 4, 15);
        String[] names = new String[3];
        // Positions 0, 1 and 14 are expected to show a name card, a nickname and the default "群成员"
        // respectively.
        int[] positions = {0, 1, 14};
        for (int i = 0; i < 3; i++) {
            // Holders are created and bound directly, so position 14 is checked even if the grid
            // has not laid it out.
            ViewHolder holder = (ViewHolder) grid.getAdapter().createViewHolder(grid, 0);
            grid.getAdapter().bindViewHolder(holder, positions[i]);
            names[i] = text(holder.itemView, R.id.name_id);
        }
        assertEquals("班长 李四 群成员", String.join(" ", names));
    }

    @Test
    public void memberOfASmallGroupOnlyReadsAndSeesNoMoreRow() {
        GroupManageActivity manage = open("class_2", "软件2班");
        // In class_2 the user is a member, not the owner. The label reads "查看" and the edit entry
        // is hidden.
        assertEquals("查看", text(manage, R.id.edit_text));
        assertEquals(View.GONE, manage.findViewById(R.id.open_edit).getVisibility());
        assertEquals("暂无公告", text(manage, R.id.group_announcement));
        // Three members fit in the grid, so no more row is shown.
        grid(manage, R.id.member_list, 5, 3);
        assertEquals(View.GONE, manage.findViewById(R.id.show_more_id).getVisibility());
    }
}
