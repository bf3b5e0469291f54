// Stand-in for the chat UI kit's MessageInfoUtil: turns an IM message into a MessageInfo.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

/**
 * Builds a MessageInfo from an IM message, but every type except file and group tips becomes text,
 * unlike the kit, which gives images, sounds and videos their own types.
 */
public class MessageInfoUtil {

    /** null for no message */
    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage timMessage) {
        if (timMessage == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.timMessage = timMessage;
        info.msgTime = timMessage.getTimestamp();
        switch (timMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                info.msgType = MessageInfo.MSG_TYPE_FILE;
                info.extra = "[文件]";
                // where the kit keeps received files
                info.dataPath = new File(TUIKit.getAppContext().getFilesDir(), timMessage.getFileName()).getPath();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                info.msgType = MessageInfo.MSG_TYPE_TIPS;
                info.extra = timMessage.getText();
                break;
            default:
                info.msgType = MessageInfo.MSG_TYPE_TEXT;
                info.extra = timMessage.getText();
                break;
        }
        return info;
    }
}
