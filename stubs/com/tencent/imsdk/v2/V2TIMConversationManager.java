// Stand-in for the IM SDK's V2TIMConversationManager: group conversations ("group_" + group id).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    /** The conversations of the listed ids whose group has the logged-in user as a member. */
    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        V2TIMManager.post(() -> {
            V2TIMManager manager = V2TIMManager.getInstance();
            if (!manager.loggedIn(callback::onError)) {
                return;
            }
            List<V2TIMConversation> conversations = new ArrayList<>();
            for (String conversationID : conversationIDList) {
                // Only "group_" ids are looked at here, so any other id, such as a "c2c_"
                // one-to-one conversation, is dropped; the real SDK also returns those
                // conversations.
                V2TIMManager.Group group = conversationID.startsWith("group_")
                        ? manager.findGroup(conversationID.substring(6)) : null;
                if (group == null || group.member(manager.loginUser()) == null) {
                    continue;
                }
                V2TIMConversation conversation = new V2TIMConversation();
                conversation.groupID = group.id;
                conversation.lastMessage = group.messages.isEmpty() ? null : group.messages.get(group.messages.size() - 1);
                conversation.unreadCount = manager.unreadCount(group);
                conversations.add(conversation);
            }
            callback.onSuccess(conversations);
        });
    }
}
