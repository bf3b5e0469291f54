// Stand-in for the IM SDK's V2TIMGroupManager: the logged-in user's groups, their profiles and members.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        V2TIMManager.post(() -> {
            V2TIMManager manager = V2TIMManager.getInstance();
            if (!manager.loggedIn(callback::onError)) {
                return;
            }
            List<V2TIMGroupInfo> infos = new ArrayList<>();
            for (V2TIMManager.Group group : manager.groups()) {
                if (group.member(manager.loginUser()) != null) {
                    infos.add(manager.groupInfo(group));
                }
            }
            callback.onSuccess(infos);
        });
    }

    /** Unknown group ids give no result. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        V2TIMManager.post(() -> {
            V2TIMManager manager = V2TIMManager.getInstance();
            if (!manager.loggedIn(callback::onError)) {
                return;
            }
            List<V2TIMGroupInfoResult> results = new ArrayList<>();
            for (String groupID : groupIDList) {
                V2TIMManager.Group group = manager.findGroup(groupID);
                if (group != null) {
                    results.add(new V2TIMGroupInfoResult(manager.groupInfo(group)));
                }
            }
            callback.onSuccess(results);
        });
    }

    /** At most 100 members a page, from sequence nextSeq; the result's next sequence is 0 after the last page (filter 0, all). */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        V2TIMManager.post(() -> {
            V2TIMManager manager = V2TIMManager.getInstance();
            V2TIMManager.Group group = manager.group(groupID, callback::onError);
            if (group == null) {
                return;
            }
            List<V2TIMGroupMemberFullInfo> members = new ArrayList<>();
            // The filter argument is never read, so every member is paged through whatever filter
            // is passed, while the real SDK lists only members of the requested role; nextSeq is
            // used here as a plain index into the member list.
            int end = Math.min((int) nextSeq + 100, group.members.size());
            for (int i = (int) nextSeq; i < end; i++) {
                members.add(manager.memberInfo(group.members.get(i)));
            }
            callback.onSuccess(new V2TIMGroupMemberInfoResult(members, end < group.members.size() ? end : 0));
        });
    }

    /** Stores the info's notification; only the group's owner (400) or an admin (300) may. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        V2TIMManager.post(() -> {
            V2TIMManager manager = V2TIMManager.getInstance();
            V2TIMManager.Group group = manager.group(info.groupID, callback::onError);
            if (group == null) {
                return;
            }
            int role = group.member(manager.loginUser()).role;
            if (role != 400 && role != 300) {
                callback.onError(V2TIMManager.ERR_GROUP_PERMISSION_DENY, "只有群主或管理员可以修改群资料");
                return;
            }
            group.notification = info.notification;
            callback.onSuccess();
        });
    }
}
