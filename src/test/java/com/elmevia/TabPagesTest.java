/*
 * Checks the content of the main screen's tab pages against the test portal. It covers the list
 * cells on home and life, the campus pager with its titles and memorial-day bar color, the campus
 * pages after recreation, and the person page's rows and logout. assertCells binds each list row
 * directly, so cell kinds and texts can be compared as one string.
 */
package com.elmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.http.DataLoader;
import com.common.view.recyclerviewAdapter.MultiItemTypeAdapter;
import com.elmevia.model.Configs;
import com.google.android.material.tabs.TabLayout;
import com.module.finalScore_module.ScoreQueryActivity;
import com.module.im_module.ConversationActivity;
import com.module.leave_module.ESLeaveSchoolActivity;
import com.module.leave_module.LeaveSchoolActivity;
import com.module.store_module.FragmentLife;
import com.zc.hsxy.PortalTest;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TabPagesTest extends PortalTest {

    /** Binds every row the way the list does and checks its cell kind (the small one has group_img), name and views. */
    private static void assertCells(FrameActivity activity, int count, String expected) {
        // The fragment's view and the adapter's rows fill in later, so both are awaited.
        idleUntil(() -> activity.mCurrentFragment.getView() != null);
        RecyclerView list = activity.mCurrentFragment.getView().findViewById(R.id.recyclerview);
        idleUntil(() -> list.getAdapter().getItemCount() == count);
        // The cast through Adapter<?> lets the test call the typed createViewHolder and
        // bindViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) (RecyclerView.Adapter<?>) list.getAdapter();
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Each row gets its own holder of the row's view type, without any layout pass.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // A row is "big" when it lacks group_img. The greedy ".* " pattern keeps only the text
            // after the last space, so "Mon 120浏览" yields "120浏览".
            seen.append(holder.itemView.findViewById(R.id.group_img) == null ? "big " : "small ")
                    .append(text(holder.itemView, R.id.tv_name)).append(' ')
                    .append(text(holder.itemView, R.id.view_typebar).replaceAll(".* ", "")).append('\n');
        }
        assertEquals(expected, seen.toString());
    }

    @Test
    public void homeListsPortalItemsInBigAndSmallCells() {
        FrameActivity activity = startFrame();
        // Three big cells, then three small ones, each with its title and view count.
        assertCells(activity, 6, "big 新学期开学通知 120浏览\nbig 校园招聘会安排 86浏览\nbig 图书馆开放时间调整 45浏览\n"
                + "small 学生会换届公告 12浏览\nsmall 运动会报名开始 33浏览\nsmall 奖学金评选结果 57浏览\n");
    }

    @Test
    public void lifeListsItsItemsAndReloadsOnResult121() {
        FrameActivity activity = startFrame();
        tab(activity, 2).performClick();
        assertTrue(activity.mCurrentFragment instanceof FragmentLife);
        String expected = "big 食堂新菜品上线 64浏览\nsmall 校园快递点搬迁 21浏览\nsmall 二手书交易市场 9浏览\n";
        assertCells(activity, 3, expected);
        // Emptying the adapter's data means the count can only return to 3 through a reload.
        RecyclerView list = activity.mCurrentFragment.getView().findViewById(R.id.recyclerview);
        ((MultiItemTypeAdapter<?>) list.getAdapter()).getDatas().clear();
        // Request code 121 with RESULT_OK must bring the life list back.
        activity.onActivityResult(121, Activity.RESULT_OK, null);
        assertCells(activity, 3, expected);
    }

    @Test
    public void campusShowsFourTitledPagesAndGreyBarOnMemorialDay() {
        FrameActivity activity = startFrame();
        // The memorial-day flag is set only while the campus page opens and is reset in finally,
        // so other tests see 0.
        Configs.IsMemorialDay = 1;
        try {
            tab(activity, 3).performClick();
            idleUntil(() -> activity.findViewById(R.id.tab_schoolmate) != null);
        } finally {
            Configs.IsMemorialDay = 0;
        }
        TabLayout tabs = activity.findViewById(R.id.tab_schoolmate);
        ViewPager pages = activity.findViewById(R.id.layout_schoolmate_content);
        String[] titles = activity.getResources().getStringArray(R.array.unlinkage_schoolmate);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // Paging moves the selected tab, and selecting a tab moves the pager.
        pages.setCurrentItem(2);
        assertEquals(2, tabs.getSelectedTabPosition());
        tabs.getTabAt(1).select();
        assertEquals(1, pages.getCurrentItem());
        // The bar color was chosen while the flag was 1, so it stays grey even after the reset.
        assertEquals(activity.getResources().getColor(R.color.aeaeae),
                ((ColorDrawable) activity.findViewById(R.id.tab_schoolnarbar).getBackground()).getColor());
    }

    @Test
    public void campusPagesShowAgainWhenTheMainScreenIsRecreated() {
        saveSetting();
        ActivityController<FrameActivity> controller = Robolectric.buildActivity(FrameActivity.class).setup();
        tab(controller.get(), 3).performClick();
        idleUntil(() -> controller.get().findViewById(R.id.layout_schoolmate_content) != null);
        // After recreation, reopening the campus tab must again give a pager holding 4 pages.
        controller.recreate();
        FrameActivity activity = controller.get();
        tab(activity, 3).performClick();
        idleUntil(() -> activity.mCurrentFragment.getView() != null);
        ViewPager pages = activity.mCurrentFragment.getView().findViewById(R.id.layout_schoolmate_content);
        idleUntil(() -> pages.getChildCount() == 4);
    }

    @Test
    public void personPageShowsUserOpensRowsAndLogsOut() {
        FrameActivity activity = startFrame();
        login("2021001", "123456");
        // The login moves the screen to tab 4, the person page.
        idleUntil(() -> activity.mCurrentTab == 4 && activity.mCurrentFragment.getView() != null);
        View page = activity.mCurrentFragment.getView();
        assertEquals("张三", text(page, R.id.textview_name));
        assertEquals("2021001", text(page, R.id.textview_number));

        // Rows and the screens they open are paired by index.
        int[] rows = {R.id.group_class_group, R.id.group_score_query, R.id.group_es_leave_school, R.id.group_leave_school};
        Class<?>[] screens = {ConversationActivity.class, ScoreQueryActivity.class, ESLeaveSchoolActivity.class, LeaveSchoolActivity.class};
        // Cleared so that each click's started activity is the next one read.
        shadowOf(activity).clearNextStartedActivities();
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // Logout returns to tab 0 and clears the login state.
        page.findViewById(R.id.group_logout).performClick();
        idleUntil(() -> activity.mCurrentTab == 0);
        assertFalse(DataLoader.getInstance().isLogin());
        assertTrue(activity.mCurrentFragment instanceof FragmentHomepage);
    }
}
