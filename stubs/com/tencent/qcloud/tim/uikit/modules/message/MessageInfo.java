// Stand-in for the chat UI kit's MessageInfo: a message as the kit shows it.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {

    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_FILE = 1;
    /** group tips are 256 to 263, a revoked message 275 */
    public static final int MSG_TYPE_TIPS = 256;

    int msgType;
    Object extra;
    long msgTime;
    String dataPath;
    V2TIMMessage timMessage;

    MessageInfo() {
    }

    public int getMsgType() {
        return msgType;
    }

    /** the text shown for the message */
    public Object getExtra() {
        return extra;
    }

    /** seconds */
    public long getMsgTime() {
        return msgTime;
    }

    /** a file message's local path */
    public String getDataPath() {
        return dataPath;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }
}
