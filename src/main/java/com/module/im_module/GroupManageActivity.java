/*
 * Group management screen showing the group avatar, name, announcement and up to 16 members in a
 * five-column grid, with links to the full member list, the announcement editor and a report
 * dialog. loadData reads groupId and faceUrl from the intent, shows a loading dialog, requests the
 * members and fetches the group info. When the info arrives, the members are requested again. Each
 * member response refills the shared members list and calls setup, which waits until group info
 * exists, then derives the admin flag from the member role and refreshes the views. Announcement
 * edits come back through onActivityResult.
 */
package com.module.im_module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.base.NavbarActivity;
import com.common.util.Utils;
import com.common.widget.photo.ImageLoad;
import com.module.campus_module.view.Mdialog;
import com.module.im_module.adapter.MembersAdapter;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.List;

public class GroupManageActivity extends NavbarActivity {

    /**
     * Request code for the announcement editor, matched again in onActivityResult.
     */
    private final int MODIFY_NOTIC = 1;

    public static void start(Context context, String groupId, String faceUrl) {
        Intent intent = new Intent(context, GroupManageActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("faceUrl", faceUrl);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private MembersAdapter adapter;
    private String groupId;
    private V2TIMGroupInfo v2TIMGroupInfo;
    boolean isAdminOrOwner = false;

    @BindView(R.id.header_view)
    ImageView headerView;
    @BindView(R.id.member_list)
    RecyclerView memberView;
    @BindView(R.id.group_name)
    TextView nameTv;
    @BindView(R.id.edit_text)
    TextView editTv;
    @BindView(R.id.group_announcement)
    TextView announcementTv;

    @OnClick({R.id.show_more_id, R.id.open_edit, R.id.tv_report})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.show_more_id:
                GroupMembersListActivity.start(context, groupId);
                break;
            case R.id.open_edit:
                Intent intent = new Intent(this, GroupAnnouncementActivity.class);
                intent.putExtra("group_id", groupId);
                // If the group info has not loaded yet, the editor receives null and starts with
                // no text.
                intent.putExtra("notification", v2TIMGroupInfo == null ? null : v2TIMGroupInfo.getNotification());
                // Stays false until setup has run with group info, so an early tap opens the
                // editor read-only.
                intent.putExtra("isAdminOrOwner", isAdminOrOwner);
                startActivityForResult(intent, MODIFY_NOTIC);
                break;
            case R.id.tv_report:
                Mdialog dialog = new Mdialog(this, "1", groupId);
                dialog.setCancelable(true);
                dialog.show();
                break;
        }
    }

    @BindView(R.id.show_more_id)
    LinearLayout moreView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_info_management);
        ButterKnife.bind(this);
        titleText("群聊管理");
        adapter = new MembersAdapter(context);
        // Later updates refill this same list object in place and call notifyDataSetChanged rather
        // than setItems.
        adapter.setItems(members);
        memberView.setLayoutManager(new GridLayoutManager(context, 5));
        memberView.setAdapter(adapter);

        loadData();
    }

    private void setup() {
        // The first member response can arrive before the group info. Returning here leaves the
        // views unfilled until the second member request, made after the info loads, calls setup
        // again.
        if (v2TIMGroupInfo == null) return;
        isAdminOrOwner = IMCenter.isAdminOrOwner(v2TIMGroupInfo.getRole());
        if (isAdminOrOwner) {
            editTv.setText("编辑");
        } else {
            findViewById(R.id.open_edit).setVisibility(View.GONE);
            editTv.setText("查看");
        }

        boolean isEmpty = Utils.isTextEmpty(v2TIMGroupInfo.getNotification());
        announcementTv.setText(isEmpty ? "暂无公告" : v2TIMGroupInfo.getNotification());
        nameTv.setText(v2TIMGroupInfo.getGroupName());
        // Up to 16 members are kept, but the link to the full list appears once more than 14 are
        // kept. For example, a group of 15 shows it and a group of 14 hides it.
        moreView.setVisibility(members.size() > 14 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadData() {
        groupId = getIntent().getStringExtra("groupId");
        String url = getIntent().getStringExtra("faceUrl");
        // Without a group id nothing can be loaded, so the screen closes at once.
        if (groupId == null) {
            finish();
            return;
        }
        ImageLoad.displayImage(context, url, headerView, ImageLoad.Type.Normal);
        // Both callbacks of getGroupMembers remove this dialog.
        showDialogCustom(1001);
        getGroupMembers(groupId, 0);

        List<String> arrayList = new ArrayList<String>();
        arrayList.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(arrayList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            //直接通过群ID查询群资料
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (v2TIMGroupInfoResults.size() > 0) {
                    v2TIMGroupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();
                    // Requests the members again so that setup runs now that v2TIMGroupInfo is
                    // set.
                    getGroupMembers(groupId, 0);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    private List<V2TIMGroupMemberFullInfo> members = new ArrayList<>();

    private void getGroupMembers(String groupId, int filter) {
        // Passes a next sequence of 0, so only the first page of members the SDK returns is used.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                removeDialogCustom();
                members.clear();
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    // Only the first 16 entries are kept; for example, a page of 40 members adds
                    // 16.
                    if (i < 16) {
                        members.add(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i));
                    }
                }
                setup();
            }

            @Override
            public void onError(int code, String desc) {
                removeDialogCustom();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MODIFY_NOTIC && resultCode == RESULT_OK && data != null) {
            String text = data.getStringExtra("notic");
            // Updates the held group info, so reopening the editor passes the new text without
            // fetching again.
            v2TIMGroupInfo.setNotification(text);
            boolean isEmpty = Utils.isTextEmpty(text);
            announcementTv.setText(isEmpty ? "暂无公告" : text);
        }
    }
}
