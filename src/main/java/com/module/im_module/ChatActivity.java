/*
 * Hosts one group chat in the IM UI kit's ChatLayout. start packs the ChatInfo and title into the
 * intent, and onCreate configures the layout with that ChatInfo and disables video recording and
 * voice input. A button in the bar opens group management for the same group. A receiver for the
 * "openfilePath" broadcast hands the received path to openFile, which asks another app to view the
 * file. Audio stops on pause, and the chat is exited on destroy.
 */
package com.module.im_module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.common.base.NavbarActivity;
import com.common.util.ToastUtils;
import com.common.util.Utils;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zc.hsxy.R;

import java.io.File;

/**
 * 聊天详情界面
 */
public class ChatActivity extends NavbarActivity {
    private static final String TAG = "ChatActivity";

    private ChatLayout mChatLayout;
    private InputLayout mInputLayout;
    private ChatInfo mChatInfo;
    private String mGroupId;
    private IntentFilter intentFilter;

    /**
     * 打开指定群聊会话界面
     *
     * @param context   上下文
     * @param groupInfo 群聊信息
     */
    public static void start(Context context, ChatInfo groupInfo, String name) {
        // The "chatInfo" and "title" extras are read back in onCreate; FLAG_ACTIVITY_NEW_TASK lets
        // a context that is not an activity start this screen.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo", groupInfo);
        intent.putExtra("title", name);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        titleText(getIntent().getStringExtra("title"));


        findViewById(R.id.ico_im_group).setVisibility(View.VISIBLE);
        findViewById(R.id.ico_im_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mGroupId and mChatInfo are set further down in onCreate, which finishes before
                // any click can be handled.
                GroupManageActivity.start(context, mGroupId, mChatInfo.getFaceUrl());
            }
        });

        mChatLayout = findViewById(R.id.chat_layout);
        // The kit's own title bar is hidden; the title is shown through titleText instead.
        mChatLayout.getTitleBar().setVisibility(View.GONE);

        //初始化聊天界面
        mChatLayout.initDefault();

        //聊天面板的输入框
        mInputLayout = mChatLayout.getInputLayout();
        //禁用底部的视频录制和录音按钮
        mInputLayout.disableVideoRecordAction(true);
        mInputLayout.disableAudioInput(true);

        mChatLayout.getMessageLayout().setAvatarRadius(50);
        mChatLayout.getMessageLayout().setAvatarSize(new int[]{40,40});

        //获取 ChatInfo 对象，该对象在聊天面板中标识聊天对象和会话
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        mGroupId = mChatInfo.getId();
        if (mChatInfo != null) {
            //设置聊天界面
            mChatLayout.setChatInfo(mChatInfo);
        } else {
            finish();
        }

        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            // Taps on avatars do nothing.
            @Override
            public void onUserIconClick(View view, int postion, MessageInfo messageInfo) {

            }
        });

        intentFilter = new IntentFilter();
        intentFilter.addAction("openfilePath");

        // Any in-app broadcast with action "openfilePath" opens the file named by its "path"
        // extra; RECEIVER_NOT_EXPORTED keeps other apps from delivering it.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String filePath = intent.getStringExtra("path");
                openFile(ChatActivity.this,filePath);
            }
        };
        ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);


    }
    public void openFile(Context context, String path){
        // The suffix keeps the dot, so /a/b.pdf gives .pdf; a path without a dot gives "." (no type).
        int dot = path.lastIndexOf(".");
        String suffix = dot < 0 ? "." : path.substring(dot);
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.zc.sxty.uikit.fileprovider", file);
            //给目标应用一个临时的授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, Utils.getFileMIME(suffix));
        try {
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showShort("没有支持打开该文件的应用程序,无法打开该文件");
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Only forwards to super: the new intent's extras are not read, so the chat shown stays
        // the same.
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止语音播放
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // exitChat is skipped when onCreate never reached the layout lookup.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }

}
