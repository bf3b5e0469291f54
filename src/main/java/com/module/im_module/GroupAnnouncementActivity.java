/*
 * Shows a group's announcement and lets an admin or owner edit and submit it through the IM group
 * manager. loadData reads the group id, current text and admin flag from the launching intent,
 * then fetches the group info asynchronously. onCreate fills both text views from the intent text
 * and swaps in the edit field and button only when the flag is set. On submit, the trimmed text is
 * written into the group info and sent with setGroupInfo. On success the text is returned to the
 * caller as the "notic" extra with RESULT_OK.
 */
package com.module.im_module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.base.NavbarActivity;
import com.common.util.ToastUtils;
import com.common.util.Utils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.List;

public class GroupAnnouncementActivity extends NavbarActivity {

    String group_id;
    String notification;
    TextView groupAnnouncementText;
    EditText groupAnnouncementEditText;
    V2TIMGroupInfo v2TIMGroupInfo;
    /**
     * Comes only from the intent extra and defaults to false, so the edit field and submit button
     * stay hidden unless the caller says otherwise.
     */
    boolean isAdminOrOwner = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText("群公告");
        setContentView(R.layout.group_announcement_layout);
        groupAnnouncementText = findViewById(R.id.announcement_content);
        groupAnnouncementEditText = findViewById(R.id.announcement_content1);
        Button button = findViewById(R.id.submit_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces counts as empty and is rejected
                // below.
                String text = groupAnnouncementEditText.getText().toString().trim();
                if (Utils.isTextEmpty(text)) {
                    ToastUtils.showShort("公告不能为空！");
                    return;
                }
                // Before the group info has come, a new one carries the group id and the text.
                if (v2TIMGroupInfo == null) {
                    v2TIMGroupInfo = new V2TIMGroupInfo();
                    v2TIMGroupInfo.setGroupID(group_id);
                }
                v2TIMGroupInfo.setNotification(text);
                V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // The launching intent is reused as the result; the caller reads the
                        // "notic" extra. The screen closes only after the server accepts the
                        // change.
                        Intent intent = getIntent();
                        intent.putExtra("notic", text);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On failure the screen stays open with the SDK's error description, so
                        // the user can retry.
                        ToastUtils.showShort(desc);
                    }
                });
            }
        });
        // This must run before the setText calls, because it is what fills notification and
        // isAdminOrOwner from the intent. The group info it requests arrives later, in its
        // callback.
        loadData();
        groupAnnouncementText.setText(notification);
        groupAnnouncementEditText.setText(notification);
        // Only the visibility of these three views changes here; for other users they keep their
        // layout settings.
        if (isAdminOrOwner) {
            button.setVisibility(View.VISIBLE);
            groupAnnouncementEditText.setVisibility(View.VISIBLE);
            groupAnnouncementText.setVisibility(View.GONE);
        }
    }

    protected void loadData() {
        group_id = getIntent().getStringExtra("group_id");
        notification = getIntent().getStringExtra("notification");
        isAdminOrOwner = getIntent().getBooleanExtra("isAdminOrOwner", false);
        List<String> arrayList = new ArrayList<String>();
        arrayList.add(group_id);
        V2TIMManager.getGroupManager().getGroupsInfo(arrayList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            //直接通过群ID查询群资料
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // An empty result, or a call to onError, leaves v2TIMGroupInfo null, so a submit
                // then builds a new info object.
                if (v2TIMGroupInfoResults.size() > 0) {
                    v2TIMGroupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }
}
