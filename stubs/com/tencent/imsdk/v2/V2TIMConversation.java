// Stand-in for the IM SDK's V2TIMConversation: a group chat's last message and unread count.
package com.tencent.imsdk.v2;

public class V2TIMConversation {

    String groupID;
    V2TIMMessage lastMessage;
    int unreadCount;

    V2TIMConversation() {
    }

    public String getGroupID() {
        return groupID;
    }

    /** null when the group has no message */
    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
