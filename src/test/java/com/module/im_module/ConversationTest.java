/*
 * These tests cover the conversation list and its two adapters. For joined groups, rows show the
 * name, member count, last message (with a sender prefix only for text messages), time and unread
 * count, and a pull-to-refresh reloads them so that a group read elsewhere loses its badge. A
 * failed IM login offers a relogin dialog whose cancel closes the screen, and a relogin that
 * cannot get a signature from the portal closes it and leaves the login status at 3.
 * ConversationAdapter caps badges at "99+" and shows a placeholder when a group has no message.
 * ConversationsAdapter hides the badge only for a count of "0" and reuses the view it is given.
 */
package com.module.im_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.util.Utils;
import com.elmevia.model.Configs;
import com.module.im_module.adapter.ConversationAdapter;
import com.module.im_module.adapter.ConversationsAdapter;
import com.module.im_module.entity.ClassGourpInfo;
import com.module.im_module.entity.SessionListModel;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class ConversationTest extends ImTest {

    @Test
    public void joinedGroupsListedWithLastMessageAndUnreadAndPullReloads() {
        ConversationActivity activity = openFromPersonPage();
        RecyclerView list = rows(activity);
        idleUntil(() -> list.getChildCount() == 2);
        View one = list.getChildAt(0);
        View two = list.getChildAt(1);
        assertEquals("软件1班", text(one, R.id.name_tv));
        assertEquals("15人", text(one, R.id.number_tv));
        // 群提示消息不带发送者，文本消息带
        assertEquals("王五 加入了群聊", text(one, R.id.meg_tv));
        assertEquals("李四：明天上午九点在实验楼上机", text(two, R.id.meg_tv));
        // The expected time comes from the same Utils.friendlyTime call, so the check does not
        // depend on the clock or the locale.
        assertEquals(Utils.friendlyTime(activity, 1717200180000L), text(one, R.id.time_tv));
        assertEquals("3", text(one, R.id.unread_tv));
        assertEquals("1", text(two, R.id.unread_tv));

        // class_2 is marked read on the IM side directly. Both callbacks are empty because the
        // effect is checked through the list after the reload.
        V2TIMManager.getMessageManager().markGroupMessageAsRead("class_2", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // 下拉松手后 SwipeRefreshLayout 通知它的监听（动画随绘制结束，这里没有绘制，直接通知）
        SwipeRefreshLayout.OnRefreshListener pulled = ReflectionHelpers.getField(activity.findViewById(R.id.list_view), "mListener");
        pulled.onRefresh();
        // Row 1 is class_2. Its badge going GONE shows that the refresh fetched unread counts
        // again.
        idleUntil(() -> list.getChildAt(1).findViewById(R.id.unread_tv).getVisibility() == View.GONE);
    }

    @Test
    public void failedImLoginOffersReloginAndCancelCloses() {
        IMCenter.getInstance().logout();
        // The test waits for the status value that checkLoginStatue reports after logout, so the
        // screen starts logged out of IM.
        idleUntil(() -> IMCenter.getInstance().checkLoginStatue() == 3);
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        // The dialog's content is read from its window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("登录聊天失败，是否重新登录？", text(dialog, R.id.dialog_message));
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reloginWithoutASignatureClosesTheScreen() {
        login("2021001", "123456");
        idleUntil(() -> IMCenter.getInstance().checkLoginStatue() == 1);
        IMCenter.getInstance().logout();
        idleUntil(() -> IMCenter.getInstance().checkLoginStatue() == 3);
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        // The portal is set down only after the screen is created, so only the relogin started by
        // confirm is affected.
        Configs.ServerUrl = PORTAL_DOWN;
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        idleUntil(activity::isFinishing);
        // The failed relogin leaves the status where the logout put it.
        assertEquals(3, IMCenter.getInstance().checkLoginStatue());
    }

    @Test
    public void groupRowsShowUpTo99ThenNinetyNinePlusAndNoMessagePlaceholder() {
        List<ClassGourpInfo> items = new ArrayList<>();
        // The counts 0, 99 and 100 sit just below, at and above the cap. Every other field is left
        // unset, which gives the placeholder text in row 0.
        for (long unread : new long[]{0, 99, 100}) {
            ClassGourpInfo info = new ClassGourpInfo();
            info.setUnReadNumber(unread);
            items.add(info);
        }
        ConversationAdapter adapter = new ConversationAdapter(app, items);
        FrameLayout parent = new FrameLayout(app);
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            com.common.view.recyclerviewAdapter.base.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView badge = holder.itemView.findViewById(R.id.unread_tv);
            // A hidden badge is recorded as null, so the expected list shows visibility and text
            // together.
            shown[i] = badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
            if (i == 0) assertEquals("暂无消息", text(holder.itemView, R.id.meg_tv));
        }
        // The results are 0 hidden, 99 shown as is, and 100 shown as "99+".
        assertEquals(Arrays.asList(null, "99", "99+"), Arrays.asList(shown));
    }

    @Test
    public void sessionRowsHideTheBadgeOnlyForZero() {
        SessionListModel read = new SessionListModel();
        read.setName("软件1班");
        read.setLastMessage("收到");
        read.setMembers(15);
        read.setDateTime(1717200000000L);
        read.setUnreadCount("0");
        SessionListModel unread = new SessionListModel();
        // Only the first row's count is the literal "0". The second row's count is set to
        // something else and nothing more.
        unread.setUnreadCount("");
        ConversationsAdapter adapter = new ConversationsAdapter(app, Arrays.asList(read, unread));
        FrameLayout parent = new FrameLayout(app);
        View row = adapter.getView(0, null, parent);
        assertEquals("软件1班", text(row, R.id.group_name));
        assertEquals("收到", text(row, R.id.group_message));
        assertEquals("15人", text(row, R.id.group_members));
        assertEquals(Utils.friendlyTime(app, 1717200000000L), text(row, R.id.date_time));
        assertEquals(View.GONE, row.findViewById(R.id.unread_count).getVisibility());
        // assertSame shows that getView returns the convertView it was given. The next check shows
        // that the badge hidden for row 0 is made visible again on reuse.
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread_count).getVisibility());
    }
}
