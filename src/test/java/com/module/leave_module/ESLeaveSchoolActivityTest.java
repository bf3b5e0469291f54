/*
 * Checks the leave-school screen against the local portal. After login, it waits for two
 * procedures and checks the profile fields and each row's status text and colour. It then follows
 * the status icon, an open row and the consult button to the screens they start. Next it feeds
 * taskFinished directly with new item lists to show that the icon reads done only when every
 * item's status is true. A second test checks that an account with no procedures gets the
 * empty-data dialog.
 */
package com.module.leave_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.http.TaskType;
import com.common.view.AlertDialog;
import com.module.service_module.OnlineConsultActivity;
import com.zc.hsxy.PortalTest;
import com.zc.hsxy.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ESLeaveSchoolActivityTest extends PortalTest {

    /** The status screen the activity started, as the user sees it. */
    private static String statusShown(ESLeaveSchoolActivity activity) {
        // Takes the last started intent and really builds that screen, so the check reads the text
        // the status screen shows rather than the intent's contents.
        Intent status = shadowOf(activity).getNextStartedActivity();
        return text(Robolectric.buildActivity(ESLeaveSchoolStatusActivity.class, status).setup().get(), R.id.tv_leave_status);
    }

    @Test
    public void showsProceduresStatusDetailsAndConsultAndIsDoneOnlyWhenEveryProcedureIs() throws Exception {
        login("2021001", "123456");
        ESLeaveSchoolActivity activity = Robolectric.buildActivity(ESLeaveSchoolActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // Rows arrive on the main looper after the portal answers, so nothing is read until the
        // adapter holds both procedures for this account.
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("张三", text(activity, R.id.tv_username));
        assertTrue(text(activity, R.id.tv_number).contains("2021001"));
        assertTrue(text(activity, R.id.tv_profession).contains("软件工程"));
        assertTrue(text(activity, R.id.tv_grade).contains("2021"));
        assertTrue(text(activity, R.id.tv_date).contains("2025-06-30"));
        // getView builds fresh row views; in the portal data row 0 is the finished procedure and
        // row 1 the open one.
        TextView done = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_status);
        TextView open = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_status);
        assertEquals("已完成", done.getText().toString());
        assertEquals(Color.parseColor("#cccccc"), done.getCurrentTextColor());
        assertEquals("未完成", open.getText().toString());
        assertEquals(Color.parseColor("#DB393D"), open.getCurrentTextColor());

        ImageView icon = activity.findViewById(R.id.iv_status);
        icon.performClick();
        assertEquals("您还有离校手续未完成", statusShown(activity));

        // Clicks row 1, the open procedure; the view passed is a freshly built row, used only as
        // the clicked view.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        ESLeaveSchoolDetailsActivity detailsActivity = Robolectric.buildActivity(ESLeaveSchoolDetailsActivity.class, details).setup().get();
        assertEquals("宿舍退宿", text(detailsActivity, R.id.tv_details_name));
        assertEquals("未完成", text(detailsActivity, R.id.tv_details_status));
        // The address is taken as the second child of the fields container, so this depends on the
        // order in which the details screen adds its fields.
        TextView address = (TextView) ((ViewGroup) detailsActivity.findViewById(R.id.ll_details_fields)).getChildAt(1);
        assertEquals("三号宿舍楼值班室", address.getText().toString());

        activity.findViewById(R.id.btn_online_consultant).performClick();
        Intent consult = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineConsultActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals(2, consult.getIntExtra("typeNum", 0));

        // Calls the result callback directly instead of making a request, with both items done;
        // the icon must switch to the accomplished drawable and the status screen must say all is
        // finished.
        activity.taskFinished(TaskType.TaskOrMethod_LeaveSchoolActivity,
                new JSONObject("{\"items\":[{\"status\":true},{\"status\":true}]}"), true);
        assertEquals(R.drawable.ico_accomplish, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals("您已完成全部离校手续", statusShown(activity));

        // One item set back to false is enough to switch the icon back to unfinished.
        activity.taskFinished(TaskType.TaskOrMethod_LeaveSchoolActivity,
                new JSONObject("{\"items\":[{\"status\":false},{\"status\":true}]}"), true);
        assertEquals(R.drawable.ico_unfinished, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void noProceduresShowsTheEmptyDataDialog() {
        login("2021002", "654321");
        Robolectric.buildActivity(ESLeaveSchoolActivity.class).setup();
        // This account has no procedures on the portal; the dialog appears only after the answer,
        // so the test waits until the latest dialog is the app's AlertDialog before reading its
        // message.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("暂无数据", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message));
    }
}
