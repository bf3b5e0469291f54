/*
 * Holds one class-group row: the group's profile plus a summary of its conversation's last message
 * and unread count, kept in plain fields behind getters and setters.
 */
package com.module.im_module.entity;

/**
 * 班级群列表的一项：群资料及其会话的最后一条消息
 */
public class ClassGourpInfo {
    private String groupId;
    private String groupName;
    private int memberNum;
    private String faceUrl;
    /**
     * Name of whoever sent the last message. It stays null until set, unlike lastMag, which starts
     * as an empty string.
     */
    private String lastSendName;
    // 没有消息的群保持空串，列表显示“暂无消息”
    private String lastMag = "";
    // 秒
    private long lastMsgTime;
    /**
     * A long here, while SessionListModel.unreadCount is a String, so copying the count across
     * needs a conversion.
     */
    private long unReadNumber;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getLastSendName() {
        return lastSendName;
    }

    public void setLastSendName(String lastSendName) {
        this.lastSendName = lastSendName;
    }

    public String getLastMag() {
        return lastMag;
    }

    public void setLastMag(String lastMag) {
        this.lastMag = lastMag;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public long getUnReadNumber() {
        return unReadNumber;
    }

    public void setUnReadNumber(long unReadNumber) {
        this.unReadNumber = unReadNumber;
    }
}
