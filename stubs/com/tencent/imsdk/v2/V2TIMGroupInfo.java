// Stand-in for the IM SDK's V2TIMGroupInfo: a group's profile as the logged-in user sees it.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {

    String groupID;
    String groupName;
    String faceUrl;
    String notification;
    int memberCount;
    /** the logged-in user's role in the group, 0 when not a member */
    int role;

    public V2TIMGroupInfo() {
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public int getRole() {
        return role;
    }
}
