/*
 * Lists every member of a group in a four-column grid by paging through the IM member list.
 * loadData reads groupId from the intent, shows a loading dialog and starts at sequence 0. Each
 * page that comes back is added to the shared members list and the grid is refreshed. A nonzero
 * next sequence starts the next request from inside the callback, so pages load one after another
 * until the SDK returns 0.
 */
package com.module.im_module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.base.NavbarActivity;
import com.module.im_module.adapter.MembersAdapter;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersListActivity extends NavbarActivity {


    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupMembersListActivity.class);
        intent.putExtra("groupId", groupId);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.list)
    RecyclerView memberView;
    private MembersAdapter adapter;
    private List<V2TIMGroupMemberFullInfo> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.group_members_layout);
        ButterKnife.bind(this);
        titleText("群组成员");

        adapter = new MembersAdapter(context);
        // Later pages fill this same list object, and the adapter is then notified.
        adapter.setItems(members);
        memberView.setLayoutManager(new GridLayoutManager(context, 4));
        memberView.setAdapter(adapter);

        loadData();
    }

    protected void loadData() {
        String groupId = getIntent().getStringExtra("groupId");
        // Without a group id there is nothing to load, so the screen closes at once.
        if (groupId == null) {
            finish();
            return;
        }
        showDialogCustom(1001);
        getGroupMembers(groupId, 0);
    }


    private void getGroupMembers(String groupId, long nextSeq) {
        // Filter 0 is passed on every page, and only nextSeq changes between requests.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                removeDialogCustom();
                // The first page replaces the list; each later page is added to it.
                if (nextSeq == 0) members.clear();
                members.addAll(v2TIMGroupMemberInfoResult.getMemberInfoList());
                adapter.notifyDataSetChanged();
                // A next sequence other than 0 means more members are left to fetch.
                if (v2TIMGroupMemberInfoResult.getNextSeq() != 0) getGroupMembers(groupId, v2TIMGroupMemberInfoResult.getNextSeq());

            }

            @Override
            public void onError(int code, String desc) {
                // An error ends the paging chain; members already shown stay in the grid.
                removeDialogCustom();
            }
        });
    }

}
