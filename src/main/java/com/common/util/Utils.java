/*
 * Static helpers for text checks, the application context, dp-to-pixel sizing, image heights,
 * relative times and MIME types.
 */
package com.common.util;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.elmevia.PlatformApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    public static boolean isTextEmpty(String text) {
        // Whitespace-only text also counts as empty.
        return text == null || text.trim().length() == 0;
    }

    public static String noNullString(String text) {
        return text == null ? "" : text;
    }

    public static Context getContext() {
        return PlatformApp.instance();
    }

    public static int dipToPixels(Context context, int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 2.75 gives
        // 41.25 + 0.5, which truncates to 41.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 大图的高：屏宽减去两边边距后按 16:9
     */
    public static int realUnlinkageOnePicHeight(Context context) {
        // For example, a screen 1080 px wide at density 3 leaves 1080 - 90 = 990, and integer
        // division gives a height of 990 * 9 / 16 = 556.
        int width = context.getResources().getDisplayMetrics().widthPixels - dipToPixels(context, 30);
        return width * 9 / 16;
    }

    /**
     * 浏览数：服务器给出的数目
     */
    public static int getPageViewNum(String id, int pageView) {
        return pageView;
    }

    /**
     * 友好时间：刚刚、几分钟前、几小时前、昨天，更早的显示日期
     */
    public static String friendlyTime(Context context, long time) {
        // A time in the future gives a negative diff, which falls into the first branch.
        long diff = System.currentTimeMillis() - time;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            // Integer division rounds down, so 150 seconds shows as 2 minutes ago.
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (diff < 2 * 24 * 60 * 60 * 1000L) {
            // Yesterday here means 24 to 48 hours ago, not the previous calendar day.
            return "昨天";
        }
        return getAlmostTimeDay(context, time);
    }

    public static String getAlmostTimeDay(Context context, long time) {
        // The date is formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 文件后缀（带点，如 .pdf）对应的 MIME 类型，未知的为任意类型
     */
    public static String getFileMIME(String suffix) {
        // The suffix must include its leading dot, because substring(1) drops the first character;
        // an empty suffix throws.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.substring(1).toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }
}
