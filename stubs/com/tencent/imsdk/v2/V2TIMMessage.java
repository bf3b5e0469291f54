// Stand-in for the IM SDK's V2TIMMessage: one group message (its text or file name kept on the message itself).
package com.tencent.imsdk.v2;

import com.google.gson.annotations.SerializedName;

public class V2TIMMessage {

    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_FILE = 2;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 3;

    String groupID;
    String sender;
    String nickName;
    String text;
    String fileName;
    /** seconds */
    @SerializedName("time")
    long timestamp;
    @SerializedName("type")
    int elemType;

    V2TIMMessage() {
    }

    public String getGroupID() {
        return groupID;
    }

    public String getNickName() {
        return nickName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return elemType;
    }

    /** the text of a text or group-tips message */
    public String getText() {
        return text;
    }

    /** the name of a file message's file */
    public String getFileName() {
        return fileName;
    }
}
