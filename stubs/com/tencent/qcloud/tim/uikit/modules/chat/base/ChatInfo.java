// Stand-in for the chat UI kit's ChatInfo: which chat a chat screen shows.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {

    /** 2 group chat */
    private int mType;
    private String mId;
    private String mFaceUrl;
    private String mChatName;

    public void setType(int type) {
        mType = type;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getFaceUrl() {
        return mFaceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        mFaceUrl = faceUrl;
    }

    public String getChatName() {
        return mChatName;
    }

    public void setChatName(String chatName) {
        mChatName = chatName;
    }
}
