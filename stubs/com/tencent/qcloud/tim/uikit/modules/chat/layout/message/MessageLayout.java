// Stand-in for the chat UI kit's MessageLayout: the chat's messages as lines of text ("nickName: text").
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.File;

public class MessageLayout extends LinearLayout {

    /**
     * onUserIconClick is never called here, as the lines have no avatars, while the kit calls it
     * when an avatar is tapped.
     */
    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private OnItemLongClickListener mOnItemLongClickListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /** The lines show no avatars. */
    public void setAvatarRadius(int radius) {
    }

    /** The lines show no avatars. */
    public void setAvatarSize(int[] size) {
    }

    /** Adds a line at the end: a group tip alone and centred, a file with its name, tapping it opens the file. */
    public void addMessage(MessageInfo info) {
        TextView line = new TextView(getContext());
        line.setPadding(16, 8, 16, 8);
        String name = info.getTimMessage().getNickName();
        if (info.getMsgType() == MessageInfo.MSG_TYPE_TIPS) {
            line.setText(String.valueOf(info.getExtra()));
            line.setTextColor(Color.GRAY);
            line.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (info.getMsgType() == MessageInfo.MSG_TYPE_FILE) {
            line.setText(name + ": " + info.getExtra() + " " + new File(info.getDataPath()).getName());
            line.setOnClickListener(v -> {
                Intent intent = new Intent("openfilePath");
                intent.putExtra("path", info.getDataPath());
                intent.setPackage(getContext().getPackageName());
                getContext().sendBroadcast(intent);
            });
        } else {
            line.setText(name + ": " + info.getExtra());
        }
        int position = getChildCount();
        line.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onMessageLongClick(v, position, info);
            }
            return true;
        });
        addView(line);
    }

    /** A menu on the line offering to copy the message's text. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        // Only a copy item, for every kind of message; the kit's menu also offers delete and
        // recall.
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("复制");
        menu.setOnMenuItemClickListener(item -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
            return true;
        });
        menu.show();
    }
}
