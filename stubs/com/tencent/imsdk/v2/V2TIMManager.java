// Stand-in for the IM SDK's V2TIMManager: the IM server's state in memory, read from stubs/im.json on first use.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tencent.imsdk.manager.BaseManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {

    static final int ERR_SDK_NOT_INITIALIZED = 1;
    static final int ERR_SDK_NOT_LOGGED_IN = 2;
    static final int ERR_INVALID_PARAMETERS = 3;
    static final int ERR_GROUP_PERMISSION_DENY = 4;
    static final int ERR_GROUP_NOT_FOUND = 5;

    private static final String DATA_FILE = "stubs/im.json";

    private static final V2TIMManager mInstance = new V2TIMManager();
    private static final V2TIMGroupManager mGroupManager = new V2TIMGroupManager();
    private static final V2TIMConversationManager mConversationManager = new V2TIMConversationManager();
    private static final V2TIMMessageManager mMessageManager = new V2TIMMessageManager();
    private static final V2TIMOfflinePushManager mOfflinePushManager = new V2TIMOfflinePushManager();

    interface OnError {
        void onError(int code, String desc);
    }

    static class Data {
        List<V2TIMUserFullInfo> users;
        List<Group> groups;
    }

    static class Group {
        String id;
        String name;
        String faceUrl;
        String notification;
        List<V2TIMGroupMemberFullInfo> members;
        List<V2TIMMessage> messages;

        V2TIMGroupMemberFullInfo member(String userID) {
            for (V2TIMGroupMemberFullInfo member : members) {
                if (member.userID.equals(userID)) {
                    return member;
                }
            }
            return null;
        }
    }

    private Data mData;
    /**
     * The status goes straight from 3 to 1 when the posted login runs and never takes 2, which the
     * SDK reports while a login is under way.
     */
    private int mLoginStatus = 3;
    private String mLoginUser;
    /** how many of a group's messages a user has read, by user id + "/" + group id */
    private final Map<String, Integer> mReadCounts = new HashMap<>();

    public static V2TIMManager getInstance() {
        return mInstance;
    }

    public static V2TIMGroupManager getGroupManager() {
        return mGroupManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return mConversationManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return mMessageManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return mOfflinePushManager;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        // The config argument is ignored here, while the SDK applies its settings, such as the log
        // level.
        return BaseManager.getInstance().initSDK(context, sdkAppID);
    }

    /** 1 logged in, 3 logged out */
    public int getLoginStatus() {
        return mLoginStatus;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        post(() -> {
            if (!BaseManager.getInstance().isInited()) {
                callback.onError(ERR_SDK_NOT_INITIALIZED, "即时通信未初始化");
            } else if (user(userID) == null || userSig == null || userSig.isEmpty()) {
                callback.onError(ERR_INVALID_PARAMETERS, "用户名或签名无效");
            } else {
                mLoginUser = userID;
                mLoginStatus = 1;
                callback.onSuccess();
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        post(() -> {
            mLoginUser = null;
            mLoginStatus = 3;
            callback.onSuccess();
        });
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        post(() -> {
            if (!loggedIn(callback::onError)) {
                return;
            }
            List<V2TIMUserFullInfo> infos = new ArrayList<>();
            for (String userID : userIDList) {
                V2TIMUserFullInfo user = user(userID);
                if (user != null) {
                    infos.add(new V2TIMUserFullInfo(user));
                }
            }
            callback.onSuccess(infos);
        });
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        post(() -> {
            if (!loggedIn(callback::onError)) {
                return;
            }
            V2TIMUserFullInfo self = user(mLoginUser);
            if (info.nickName != null) {
                self.nickName = info.nickName;
            }
            if (info.faceUrl != null) {
                self.faceUrl = info.faceUrl;
            }
            callback.onSuccess();
        });
    }

    /**
     * The priority argument is ignored here, unlike in the SDK.
     */
    public void sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        post(() -> {
            Group group = group(groupID, callback::onError);
            if (group == null) {
                return;
            }
            V2TIMMessage msg = new V2TIMMessage();
            msg.groupID = groupID;
            msg.sender = mLoginUser;
            msg.nickName = user(mLoginUser).nickName;
            msg.text = text;
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
            group.messages.add(msg);
            callback.onSuccess(msg);
            mMessageManager.notifyNewMessage(msg);
        });
    }

    // ---- the server's state, for the other managers of this package ----

    /** Answers callbacks later on the main thread, as the SDK does. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    String loginUser() {
        return mLoginUser;
    }

    boolean loggedIn(OnError onError) {
        if (mLoginStatus != 1) {
            onError.onError(ERR_SDK_NOT_LOGGED_IN, "未登录即时通信");
            return false;
        }
        return true;
    }

    /** The group when the logged-in user is one of its members; otherwise answers the refusal and gives null. */
    Group group(String groupID, OnError onError) {
        if (!loggedIn(onError)) {
            return null;
        }
        Group group = findGroup(groupID);
        if (group == null) {
            onError.onError(ERR_GROUP_NOT_FOUND, "群组不存在");
            return null;
        }
        if (group.member(mLoginUser) == null) {
            onError.onError(ERR_GROUP_PERMISSION_DENY, "您不是该群成员");
            return null;
        }
        return group;
    }

    Group findGroup(String groupID) {
        for (Group group : data().groups) {
            if (group.id.equals(groupID)) {
                return group;
            }
        }
        return null;
    }

    List<Group> groups() {
        return data().groups;
    }

    V2TIMGroupInfo groupInfo(Group group) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.groupID = group.id;
        info.groupName = group.name;
        info.faceUrl = group.faceUrl;
        info.notification = group.notification;
        info.memberCount = group.members.size();
        V2TIMGroupMemberFullInfo self = group.member(mLoginUser);
        info.role = self == null ? 0 : self.role;
        return info;
    }

    /** A copy of the member, with the nick name and face of the user's own profile when the user is known. */
    V2TIMGroupMemberFullInfo memberInfo(V2TIMGroupMemberFullInfo member) {
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        V2TIMUserFullInfo user = user(member.userID);
        info.userID = member.userID;
        info.role = member.role;
        info.nameCard = member.nameCard;
        info.nickName = user == null ? member.nickName : user.nickName;
        info.faceUrl = user == null ? member.faceUrl : user.faceUrl;
        return info;
    }

    /** Messages after the user's last read, not sent by the user. */
    int unreadCount(Group group) {
        Integer read = mReadCounts.get(mLoginUser + "/" + group.id);
        int unread = 0;
        for (int i = read == null ? 0 : read; i < group.messages.size(); i++) {
            if (!mLoginUser.equals(group.messages.get(i).sender)) {
                unread++;
            }
        }
        return unread;
    }

    void markRead(Group group) {
        mReadCounts.put(mLoginUser + "/" + group.id, group.messages.size());
    }

    private V2TIMUserFullInfo user(String userID) {
        for (V2TIMUserFullInfo user : data().users) {
            if (user.userID.equals(userID)) {
                return user;
            }
        }
        return null;
    }

    private Data data() {
        if (mData == null) {
            // The path is relative to the process's working directory, and a failed read throws
            // from whichever call first needs the data instead of reaching an onError callback as
            // SDK errors do.
            try (Reader reader = new InputStreamReader(new FileInputStream(DATA_FILE), StandardCharsets.UTF_8)) {
                mData = new Gson().fromJson(reader, Data.class);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + DATA_FILE, e);
            }
            for (Group group : mData.groups) {
                for (V2TIMMessage msg : group.messages) {
                    msg.groupID = group.id;
                }
            }
        }
        return mData;
    }
}
