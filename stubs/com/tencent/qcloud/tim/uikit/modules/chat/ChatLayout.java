// Stand-in for the chat UI kit's ChatLayout: a group chat screen built in code (title, message list, input).
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

public class ChatLayout extends LinearLayout {

    private static final int HISTORY_COUNT = 20;

    private final TextView mTitleBar;
    private final ScrollView mScrollView;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private ChatInfo mChatInfo;

    /** Shows this chat's new messages (the sent ones come back this way too) and marks them read. */
    private final V2TIMAdvancedMsgListener mMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (mChatInfo != null && mChatInfo.getId().equals(msg.getGroupID())) {
                mMessageLayout.addMessage(MessageInfoUtil.TIMMessage2MessageInfo(msg));
                showEnd();
                markRead();
            }
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TextView(context);
        addView(mTitleBar);
        mScrollView = new ScrollView(context);
        mMessageLayout = new MessageLayout(context);
        mScrollView.addView(mMessageLayout);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mInputLayout = new InputLayout(context);
        addView(mInputLayout);
    }

    /**
     * Here a plain TextView holding the chat name, without the back button and menu of the kit's
     * title bar.
     */
    public View getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    /** The input sends text messages to the chat. */
    public void initDefault() {
        // onSuccess adds nothing, so a sent message shows only when the listener gets it back,
        // while the kit puts a sent message in the list at once.
        mInputLayout.setMessageHandler(text -> V2TIMManager.getInstance().sendGroupTextMessage(text, mChatInfo.getId(), 0,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage msg) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /** Shows the chat's latest messages, oldest first, scrolled to the newest, and marks them read. */
    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mTitleBar.setText(chatInfo.getChatName());
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);
        // Only the newest HISTORY_COUNT messages are loaded, once; unlike the kit's chat,
        // scrolling up fetches no older pages.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), HISTORY_COUNT, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> msgs) {
                        for (int i = msgs.size() - 1; i >= 0; i--) {
                            mMessageLayout.addMessage(MessageInfoUtil.TIMMessage2MessageInfo(msgs.get(i)));
                        }
                        showEnd();
                        markRead();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void exitChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMsgListener);
    }

    /** Scrolls to the newest message once the list has been laid out. */
    private void showEnd() {
        mScrollView.post(() -> mScrollView.scrollTo(0, mMessageLayout.getBottom()));
    }

    private void markRead() {
        V2TIMManager.getMessageManager().markGroupMessageAsRead(mChatInfo.getId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
