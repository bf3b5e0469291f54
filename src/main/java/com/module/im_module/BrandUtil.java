/*
 * Checks which phone maker the device comes from, so push code can pick a vendor channel.
 */
package com.module.im_module;

import android.os.Build;

/**
 * 按手机厂商选择推送
 */
public class BrandUtil {

    /**
     * Matches any given name against Build.MANUFACTURER or Build.BRAND, ignoring case. The literal
     * is on the left, so a null Build field simply fails to match.
     */
    private static boolean isBrand(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBrandXiaoMi() {
        return isBrand("xiaomi");
    }

    public static boolean isBrandHuawei() {
        return isBrand("huawei", "honor");
    }

    public static boolean isBrandVivo() {
        return isBrand("vivo");
    }

    public static boolean isBrandOppo() {
        return isBrand("oppo");
    }
}
