// Stand-in for the IM SDK's V2TIMMessageManager: new-message listeners, group history, read marks.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {

    private final List<V2TIMAdvancedMsgListener> mListeners = new ArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        mListeners.remove(listener);
    }

    /** Up to count messages before lastMsg (or the newest when null), newest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.post(() -> {
            V2TIMManager.Group group = V2TIMManager.getInstance().group(groupID, callback::onError);
            if (group == null) {
                return;
            }
            List<V2TIMMessage> msgs = new ArrayList<>();
            int end = lastMsg == null ? group.messages.size() : group.messages.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && msgs.size() < count; i--) {
                msgs.add(group.messages.get(i));
            }
            callback.onSuccess(msgs);
        });
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        V2TIMManager.post(() -> {
            V2TIMManager.Group group = V2TIMManager.getInstance().group(groupID, callback::onError);
            if (group == null) {
                return;
            }
            V2TIMManager.getInstance().markRead(group);
            callback.onSuccess();
        });
    }

    /**
     * Called for every text message sent through this stub, including the sender's own; the SDK
     * does not hand a user's own sent messages to onRecvNewMessage on the sending device.
     */
    void notifyNewMessage(V2TIMMessage msg) {
        for (V2TIMAdvancedMsgListener listener : new ArrayList<>(mListeners)) {
            listener.onRecvNewMessage(msg);
        }
    }
}
