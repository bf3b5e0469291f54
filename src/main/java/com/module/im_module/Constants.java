/*
 * Groups the app ids, keys, secrets and business ids used when registering with the phone vendors'
 * push services, all as compile-time constants.
 */
package com.module.im_module;

/**
 * 各个厂商推送相关的配置
 */

public class Constants {

    /**
     * 小米推送的 XM_PUSH_APPID 和 XM_PUSH_APPKEY
     */
    public static final String XM_PUSH_APPID = "YOUR_XM_PUSH_APPID";
    public static final String XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY";

    /**
     * 华为推送的 HW_PUSH_APPID
     */
    public static final String HW_PUSH_APPID = "YOUR_HW_PUSH_APPID";


    /**
     * 魅族推送的 MZ_PUSH_APPID 和 MZ_PUSH_APPKEY
     */
    public static final String MZ_PUSH_APPID = "YOUR_MZ_PUSH_APPID";
    public static final String MZ_PUSH_APPKEY = "YOUR_MZ_PUSH_APPKEY";

    /**
     * OPPO推送的 OPPO_PUSH_APPKEY、OPPO_PUSH_APPSECRET
     */
    public static final String OPPO_PUSH_APPKEY = "YOUR_OPPO_PUSH_APPKEY";
    public static final String OPPO_PUSH_APPSECRET = "YOUR_OPPO_PUSH_APPSECRET";
    /**
     * Channel id and visible channel name paired with the OPPO push settings.
     */
    public static final String OPPO_PUSH_CHANNEL_ID = "tuikit";
    public static final String OPPO_PUSH_CHANNEL_NAME = "IM消息推送";

    /**
     * Per-vendor business id numbers; VIVO has only this id here, and Meizu has none.
     */
    public static final long OPPO_PUSH_BUZID = 19813;

    public static final long XM_PUSH_BUZID = 19750;

    public static final long HW_PUSH_BUZID = 19752;

    public static final long VIVO_PUSH_BUZID = 19807;

}
