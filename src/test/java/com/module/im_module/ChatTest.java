/*
 * One test walks through a group chat. It opens the conversation list from the person page, taps
 * the first group and builds ChatActivity from the intent that tap started, then checks the title
 * and the four loaded messages. Sending a typed text adds a fifth message and updates the list
 * row's last message with a sender prefix, with its unread badge hidden. Tapping the file message
 * opens it with ACTION_VIEW through the uikit file provider as a PDF. When no activity can handle
 * that, a toast appears instead. The group icon opens GroupManageActivity for the group id.
 */
package com.module.im_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.zc.hsxy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ChatTest extends ImTest {

    @Test
    public void chatShowsMessagesSendsTextOpensFileAndManagement() {
        ConversationActivity activity = openFromPersonPage();
        RecyclerView list = rows(activity);
        idleUntil(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        // The chat is built from the exact intent the list started, so the extras the list set
        // reach the chat screen.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("软件1班", text(chat, R.id.navbar_title));
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        MessageLayout messages = layout.getMessageLayout();
        idleUntil(() -> messages.getChildCount() == 4);

        InputLayout input = layout.getInputLayout();
        ((EditText) input.getChildAt(0)).setText("明天交作业");
        input.getChildAt(1).performClick();
        // The wait also covers the conversation list row, which shows the new text after the
        // sender's name.
        idleUntil(() -> messages.getChildCount() == 5 && text(list.getChildAt(0), R.id.meg_tv).equals("张三：明天交作业"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.unread_tv).getVisibility());

        messages.getChildAt(2).performClick();
        Intent[] opened = new Intent[1];
        // A one-slot array lets the lambda keep the first started intent it sees.
        idleUntil(() -> (opened[0] = shadowOf(chat).getNextStartedActivity()) != null);
        Uri uri = opened[0].getData();
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("com.zc.sxty.uikit.fileprovider", uri.getAuthority());
        assertEquals("/files/课程表.pdf", uri.getPath());
        assertEquals("application/pdf", opened[0].getType());

        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // resolves the intent. The second tap therefore takes the path where nothing can open the
        // file.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        messages.getChildAt(2).performClick();
        idleUntil(() -> "没有支持打开该文件的应用程序,无法打开该文件".equals(ShadowToast.getTextOfLatestToast()));

        chat.findViewById(R.id.ico_im_group).performClick();
        Intent manage = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupManageActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals("class_1", manage.getStringExtra("groupId"));
    }
}
