/*
 * Lists the user's group conversations and opens a ChatActivity for the tapped one. The list is
 * reloaded from IMCenter on pull-to-refresh, on every resume while logged in, after a successful
 * re-login and whenever a "newChatMessage" broadcast arrives. If the IM login status is not 1 when
 * the screen is created, a dialog asks whether to log in again. Cancelling closes the screen, and
 * so does a failed re-login.
 */
package com.module.im_module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.base.NavbarActivity;
import com.common.entity.DialogEntity;
import com.common.interfaces.OnDialogClickListener;
import com.common.util.DialogUtils;
import com.common.view.recyclerviewAdapter.MultiItemTypeAdapter;
import com.common.widget.refreshview.SwipeRecyclerView;
import com.module.im_module.adapter.ConversationAdapter;
import com.module.im_module.entity.ClassGourpInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.List;

public class ConversationActivity extends NavbarActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding class, so it must stay
     * non-private.
     */
    @BindView(R.id.list_view)
    SwipeRecyclerView refreshLayout;
    private ConversationAdapter adapter;
    /**
     * loadData clears and refills this list and then notifies the adapter that was built on it.
     */
    private List<ClassGourpInfo> items = new ArrayList<>();
    private IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_conversations_layout);
        ButterKnife.bind(this);
        titleText(R.string.im_title);

        adapter = new ConversationAdapter(context, items);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                startChatActivity(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Status 1 is treated as logged in, as in onResume. The dialog cannot be dismissed by
        // tapping outside it, so the user must confirm or cancel.
        int status = IMCenter.getInstance().checkLoginStatue();
        if (status != 1) {
            DialogEntity entity = new DialogEntity.Builder(this).message("登录聊天失败，是否重新登录？")
                    .cancleStr("取消").confirmStr("确定").outSideCancelable(false).mOnDialogClickListener(new OnDialogClickListener() {
                        @Override
                        public void confirm() {
                            loginIM();
                        }

                        @Override
                        public void cancel() {
                            finish();
                        }
                    }).build();
            DialogUtils.show(entity);
        }

        intentFilter = new IntentFilter();
        intentFilter.addAction("newChatMessage");
        // Reloads the list whenever a new chat message broadcast is received, so the latest
        // conversations appear while the screen is open.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadData();
            }
        };
        registerReceiver(mBroadcastReceiver, intentFilter);

    }

    private void loginIM() {
        // The progress dialog is closed in the callback before the outcome is checked. The outer
        // class is named in the failure branch because a bare finish() there would call the
        // listener's own finish method.
        showDialogCustom(1001);
        IMCenter.getInstance().loginIM(new IMCenter.CallResultListener() {
            @Override
            public void finish(boolean successful) {
                removeDialogCustom();
                if (successful) {
                    loadData();
                } else {
                    ConversationActivity.this.finish();
                }
            }
        });
    }

    private void startChatActivity(int position) {
        // position indexes the adapter's data; type 2 marks a group chat, and the group name
        // serves as both the chat name and the screen title.
        ClassGourpInfo groupInfo = adapter.getDatas().get(position);
        ChatInfo info = new ChatInfo();
        //群聊
        info.setType(2);
        info.setId(groupInfo.getGroupId());
        info.setFaceUrl(groupInfo.getFaceUrl());
        info.setChatName(groupInfo.getGroupName());
        ChatActivity.start(context, info,groupInfo.getGroupName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume follows onCreate, this is also the first load when already logged in;
        // when not logged in, loading waits for loginIM.
        if(IMCenter.getInstance().checkLoginStatue() == 1) {
            loadData();
        }
    }

    private void loadData() {
        IMCenter.getInstance().getConversations(new IMCenter.CallResultListener() {
            // The successful flag is not read: after every request the spinner stops and the list
            // is replaced with IMCenter's current conversations.
            @Override
            public void finish(boolean successful) {
                refreshLayout.setRefreshing(false);
                items.clear();
                items.addAll(IMCenter.getInstance().getConversationInfos());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
