/*
 * Shared constants and helpers. getAllUnreadCount adds up the unread numbers across the IM
 * center's class-group conversations.
 */
package com.elmevia.model;

import android.content.Context;

import com.module.im_module.IMCenter;
import com.module.im_module.entity.ClassGourpInfo;

public class DefineHandler {
    // 在线咨询类型：离校办理
    public static final int QAType_LXBL = 2;

    /**
     * 班级群未读消息总数
     */
    public static int getAllUnreadCount(Context context) {
        long count = 0;
        for (ClassGourpInfo info : IMCenter.getInstance().getConversationInfos()) {
            count += info.getUnReadNumber();
        }
        // The sum is kept in a long and narrowed to int only at the end.
        return (int) count;
    }
}
