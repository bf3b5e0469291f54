/*
 * Sets the launcher icon badge to the total unread count from DefineHandler, using the
 * ShortcutBadger library.
 */
package com.common.util;

import android.content.Context;

import com.elmevia.model.DefineHandler;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgerUtil {

    /**
     * 桌面图标角标：班级群未读消息数
     */
    public static void addMsgBadger(Context context) {
        ShortcutBadger.applyCount(context, DefineHandler.getAllUnreadCount(context));
    }
}
