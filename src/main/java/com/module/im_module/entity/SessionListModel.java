/*
 * Data for one conversation row. The caller sets every field and reads it back unchanged; the time
 * is in milliseconds and the unread count is kept as ready-made text.
 */
package com.module.im_module.entity;

/**
 * 会话列表（ConversationsAdapter）的一行
 */
public class SessionListModel {
    private String iconUrl;
    private String name;
    private String lastMessage;
    private int members;
    // 毫秒
    private long dateTime;
    /**
     * Text rather than a number, so any capping or formatting of the count happens before it is
     * set here.
     */
    private String unreadCount;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }
}
