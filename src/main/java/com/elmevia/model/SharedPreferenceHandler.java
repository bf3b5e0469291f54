/*
 * Static helpers that keep app state as strings, numbers and flags in Android SharedPreferences.
 * Each value sits under a fixed key in a private preference file named by one of the constants
 * below. Every method opens its file through the given Context on each call, so the class itself
 * holds no state. A save writes through an Editor, and a get returns the stored value or a
 * default: null, "", 0, -1 or false, depending on the method. removeAllSharedPreference clears
 * login data by calling the individual save methods with null or zero, and some files are shared
 * by several method pairs, so key names within a file must stay distinct.
 */
package com.elmevia.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.util.MD5;
import com.module.user_module.LoginParamsItem;

/**
 * 设置sharedPreferences
 */
public class SharedPreferenceHandler {

	/**
	 * Preference file names passed to getSharedPreferences; renaming one makes the app open a new,
	 * empty file, and values saved under the old name are no longer read.
	 */
	static final String STRING_SAVEUserId = "UserId";
	static final String STRING_SAVEUserSig = "UserSig";
	static final String STRING_SAVEToken = "Token";
	static final String STRING_SAVEUserInfo = "UserInfo";
	static final String STRING_SAVELoginResult = "LoginResult";
	static final String STRING_SAVELoginParams = "LoginParams";
	/**
	 * Besides the MsgNotify key, this file also holds the account, password and type keys written
	 * by saveLoginParams.
	 */
	static final String STRING_SAVEMsgNotify = "MsgNotify";
	static final String STRING_SAVEMallUnreadNotify = "MallUnreadNotify";
	static final String STRING_SAVESetting = "Setting";
	static final String STRING_SAVEAdvertisePath = "AdvertisePath";
	static final String STRING_SAVESessionId = "SessionId";
	static final String STRING_SAVEDictionary = "Dictionary";
	static final String STRING_SAVEDictionaryParamsTime = "DictionaryParamsTime";
	static final String STRING_SAVEUmengRegistrar = "UmengRegistrar";
	/**
	 * Shared by savePushMsg (key pushObj) and saveUmengPushMsg (key umengPush).
	 */
	static final String STRING_SAVEUmengPush = "UmengPush";
	static final String STRING_SAVE_PUSH_OBJ = "PushObj";
	/**
	 * Serves both as the file name and as the boolean key inside that file.
	 */
	static final String IS_SAVE_PUSH_OBJ = "IsSavePushObj";
    static final String STRING_PublishProtocol = "PublishProtocol";
    static final String STRING_PublishProtocolPost = "PublishProtocolPost";
	static final String Save_AppMenuBarMsg = "AppMenuBarMsg";
	static final String Save_Organization = "Organization";
	static final String Save_ShopcarNum = "ShopcarNum";
	static final String Save_AutoCleanCache = "AutoCleanCache";
	static final String Demo_Config = "DemoConfig";
    static final String ColumnClickRecord = "ColumnClickRecord";
    static final String STRING_PublishProtocolOneCard = "PublishProtocolOneCard";
    static final String School_info = "SchoolInfo";
    private static final String Privacy = "Privacy";
    private static final String ReadPrivacy = "ReadPrivacy";
    /**
     * Resolves to "Privacy_Info"; this one file holds both the Privacy and the ReadPrivacy flags,
     * keyed by the two constants above.
     */
    private static final String Privacy_Info = Privacy+"_Info";


	/**
	 * Stores the whole setting string under the key setting; passing null removes the key, so
	 * getSetting then returns null.
	 */
	public static void saveSetting(Context context, String setting)
			throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVESetting, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("setting", setting);
		// commit() writes synchronously on the calling thread before returning; its boolean result
		// is not checked.
		editor.commit();
	}

	public static String getSetting(Context context) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVESetting, Context.MODE_PRIVATE);
		// Returns null when nothing has been saved.
		return prefs.getString("setting", null);
	}

	/**
	 * Keeps one timestamp per caller key in the DictionaryParamsTime file; for key "grade" the
	 * entry is updateTime_grade, so times for different keys never overwrite each other.
	 */
	public static void saveDictionaryParamsTime(Context context, long time, String key) {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEDictionaryParamsTime, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("updateTime_"+key, time);
		editor.commit();
	}

	public static long getDictionaryParamsTime(Context context, String key) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEDictionaryParamsTime, Context.MODE_PRIVATE);
		// Returns 0 for a key whose time was never saved.
		return prefs.getLong("updateTime_"+key, 0);
	}

	/**
	 * Keeps a single dictionary string and replaces any earlier one; the parameter named setting
	 * carries the dictionary text.
	 */
	public static void saveDictionary(Context context, String setting) {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEDictionary, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("dictionary", setting);
		editor.commit();
	}

	public static String getDictionary(Context context) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEDictionary, Context.MODE_PRIVATE);
		return prefs.getString("dictionary", null);
	}

	/**
	 * 保存登陆返回结果
	 * @param context
	 * @param result
	 * @throws Exception
	 */
	public static void saveLoginResult(Context context, String result)
			throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVELoginResult, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// A null result removes the key, which is how removeAllSharedPreference clears the stored
		// login result.
		editor.putString("loginResult", result);
		editor.commit();
	}

	/**
	 * 获取登陆返回结果
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static String getLoginResult(Context context) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVELoginResult, Context.MODE_PRIVATE);
		return prefs.getString("loginResult", null);
	}

	/**
	 * 保存用户基本信息
	 * @param context
	 * @param result
	 * @throws Exception
	 */
	public static void saveUserInfo(Context context, String result) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEUserInfo, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Null removes the entry, so getUserInfo then returns null.
		editor.putString("userinfo", result);
		editor.commit();
	}
	/**
	 * 获取用户基本信息
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static String getUserInfo(Context context) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEUserInfo, Context.MODE_PRIVATE);
		return prefs.getString("userinfo", null);
	}

	/**
	 * 保存用户id
	 * @param context
	 * @param result
	 */
	public static void saveXPSUserId(Context context, String result) {
		// Same pattern as the other savers, except that the getter below defaults to an empty
		// string rather than null.
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEUserId, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("userId", result);
		editor.commit();
	}
	/**
	 * 获取用户id
	 * @param context
	 * @return
	 */
	public static String getXPSUserId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEUserId, Context.MODE_PRIVATE);
		// Returns "" rather than null when the id is unset or has been cleared by
		// removeAllSharedPreference.
		return prefs.getString("userId", "");
	}


	/**
	 * 保存用户sig
	 * @param context
	 * @param result
	 */
	public static void saveUserSig(Context context, String result) {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEUserSig, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("userSig", result);
		editor.commit();
	}
	/**
	 * 获取用户sig
	 * @param context
	 * @return
	 */
	public static String getUserSig(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEUserSig, Context.MODE_PRIVATE);
		// Empty-string default, as for the user id.
		return prefs.getString("userSig", "");
	}


	/**
	 * 保存用户token
	 * @param context
	 * @param token
	 * @throws Exception
	 */
	public static void saveXPSToken(Context context, String token) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEToken, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("token", token);
		editor.commit();
	}
	/**
	 * 获取用户的token
	 * @param context
	 * @return
	 */
	public static String getXPSToken(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEToken, Context.MODE_PRIVATE);
		// Empty-string default, so after logout this returns "" and never null.
		return prefs.getString("token",  "");
	}

	/**
	 * 移除所有登录信息
	 * @param context
	 * @throws Exception
	 */
	public static void removeAllSharedPreference(Context context) throws Exception {
		// Each null passed to putString removes that key, so later reads return their defaults:
		// null for the login result and user info, and "" for user id, sig and token. Session id,
		// device token, push data, settings and privacy flags are not touched.
		saveLoginResult(context, null);
		saveUserInfo(context, null);
		saveXPSUserId(context, null);
		saveUserSig(context, null);
		saveXPSToken(context, null);
		// With null, saveLoginParams removes account and password and resets type to 1, so
		// getLoginParamsItem returns null afterwards.
		saveLoginParams(context, null);
		//清空登录的登录信息同时清空购物车
		saveShopcarNum(context, 0);
	}

	/**
	 * 保存广告路径
	 * @param context
	 * @throws Exception
	 */
	public static void saveAdvertisePath(Context context, String path) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEAdvertisePath, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Only the MD5 digest of the path is stored, so getAdvertisePath returns that digest, not
		// the path; a path can be matched against it only by hashing it the same way. A null path
		// removes the key.
		editor.putString("advertisePath", (path == null) ? null : MD5.getStringMD5String(path));
		editor.commit();
	}

	/**
	 * 获取广告路径
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static String getAdvertisePath(Context context) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEAdvertisePath, Context.MODE_PRIVATE);
		return prefs.getString("advertisePath", null);
	}

	/**
	 * 保存SESSIONID
	 * @param context
	 * @param result
	 * @throws Exception
	 */
	public static void saveSessionId(Context context, String result)
			throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVESessionId, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Null removes the session id; getSessionId then returns null.
		editor.putString("sessionId", result);
		editor.commit();
	}
	/**
	 * 获取SESSIONID
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static String getSessionId(Context context) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVESessionId, Context.MODE_PRIVATE);
		return prefs.getString("sessionId", null);
	}

	/**
	 * 保存UmengRegistrar
	 * @param context
	 * @param result
	 * @throws Exception
	 */
	public static void saveUmengRegistrar(Context context, String result)
			throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEUmengRegistrar, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Stored under the key device_token and read back with "" as the default.
		editor.putString("device_token", result);
		editor.commit();
	}
	/**
	 * 获取UmengRegistrar
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static String getUmengRegistrar(Context context) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEUmengRegistrar, Context.MODE_PRIVATE);
		return prefs.getString("device_token", "");
	}

	/**
	 * 保存UmengPush
	 * @param context
	 * @param result
	 * @throws Exception
	 */
	public static void savePushMsg(Context context, String result)
			throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEUmengPush, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Key pushObj in the STRING_SAVEUmengPush file; savePushObj uses the same key name in a
		// different file, so the two values stay independent.
		editor.putString("pushObj", result);
		editor.commit();
	}
	/**
	 * 获取UmengPush
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static String getPushMsg(Context context) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEUmengPush, Context.MODE_PRIVATE);
		return prefs.getString("pushObj", null);
	}

	/**
	 * 保存消息
	 * @param context
	 * @param result
	 * @throws Exception
	 */
	public static void savePushObj(Context context, String result)
			throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVE_PUSH_OBJ, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("pushObj", result);
		// apply() updates the in-memory value at once, so getPushObj sees it immediately, and
		// writes to disk in the background without reporting failure.
		editor.apply();
	}

	/**
	 * 获取消息
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static String getPushObj(Context context) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVE_PUSH_OBJ, Context.MODE_PRIVATE);
		return prefs.getString("pushObj", null);
	}

	/**
	 * 是否保存消息
	 * @param context
	 * @param result
	 * @throws Exception
	 */
	public static void saveIsPushObj(Context context, boolean result)
			throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				IS_SAVE_PUSH_OBJ, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// The same constant names both the file and the boolean key inside it.
		editor.putBoolean(IS_SAVE_PUSH_OBJ, result);
		editor.apply();
	}

	/**
	 * 是否保存消息
	 * @param context
	 * @throws Exception
	 */
	public static boolean isSavePushObj(Context context) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				IS_SAVE_PUSH_OBJ, Context.MODE_PRIVATE);
		// Returns false until saveIsPushObj(true) has been called.
		return prefs.getBoolean(IS_SAVE_PUSH_OBJ, false);
	}

	/**
	 * 通知消息
	 * @param context
	 * @throws Exception
	 */
	public static void saveMsgNotify(Context context, String msgNotify) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEMsgNotify, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Shares its file with the login parameters, but under its own key MsgNotify.
		editor.putString("MsgNotify", msgNotify);
		editor.commit();
	}

	/**
	 * 通知消息
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static String getMsgNotify(Context context) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEMsgNotify, Context.MODE_PRIVATE);
		return prefs.getString("MsgNotify", null);
	}


	/**
	 * 通知消息
	 * @param context
	 * @throws Exception
	 */
	public static void saveMallUnread(Context context, String msgNotify) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEMallUnreadNotify, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Same shape as saveMsgNotify, but uses its own file, STRING_SAVEMallUnreadNotify.
		editor.putString("MallUnreadNotify", msgNotify);
		editor.commit();
	}

	/**
	 * 通知消息
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static String getMallUnread(Context context) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEMallUnreadNotify, Context.MODE_PRIVATE);
		return prefs.getString("MallUnreadNotify", null);
	}

	/**
	 * 登录参数
	 * @param context
	 * @throws Exception
	 */
	public static void saveLoginParams(Context context, LoginParamsItem paramsItem) throws Exception {
		// Writes into the STRING_SAVEMsgNotify file, so getLoginParamsItem must read that same
		// file for the values to round-trip.
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEMsgNotify, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// Values used when paramsItem is null: account and password stay null, which removes their
		// keys, and type is 1.
		String account = null;
		String pwd = null;
		int type = 1;
		if (paramsItem != null) {
			account = paramsItem.userAccount;
			pwd = paramsItem.userPassword;
			type = paramsItem.userType;
		}

		editor.putString("account", account);
		editor.putString("password", pwd);
		// type is always written, even when clearing, so after a clear it reads back as 1 either
		// way.
		editor.putInt("type", type);
		editor.commit();
	}

	/**
	 * 获取登录参数
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public static LoginParamsItem getLoginParamsItem(Context context) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(
				STRING_SAVEMsgNotify, Context.MODE_PRIVATE);

		// A fresh item is built on every call and filled from the stored keys, with type
		// defaulting to 1 when absent.
		LoginParamsItem paramsItem = new LoginParamsItem();

		paramsItem.userAccount = prefs.getString("account", null);
		paramsItem.userPassword = prefs.getString("password", null);
		paramsItem.userType = prefs.getInt("type", 1);

		// An item is returned only when both account and password are stored. For example, after a
		// save with account "a" and password null, the result is null even though type was kept.
		if (paramsItem.userAccount != null
				&& paramsItem.userPassword != null)
			return paramsItem;
		else
			return null;
	}

    /**
     * 保存对协议的操作
     */
    public static void savePublishProtocol(Context context, String tag) {
        SharedPreferences prefs = context.getSharedPreferences(
                STRING_PublishProtocol, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // One flag per tag; tag "x" gives the key protocol_x. Only true is ever written.
        String key = "protocol_"+tag;
        editor.putBoolean(key, true);
        editor.commit();
    }
    /**
     * 保存对协议的操作
     */
    public static void savePublishProtocolPost(Context context, String tag) {
        SharedPreferences prefs = context.getSharedPreferences(
                STRING_PublishProtocolPost, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Same scheme with the prefix protocolPost_, kept in a separate file from
        // savePublishProtocol, so the two flag sets never collide.
        String key = "protocolPost_"+tag;
        editor.putBoolean(key, true);
        editor.commit();
    }

    /**
     * 获取对协议的操作
     */
    public static boolean getPublishProtocolPost(Context context, String tag) {
        SharedPreferences prefs = context.getSharedPreferences(
                STRING_PublishProtocolPost, Context.MODE_PRIVATE);
        String key = "protocolPost_"+tag;
        // Returns false for any tag that has never been saved.
        return prefs.getBoolean(key, false);
    }

	/**
	 * The caller chooses the key, so entries for different keys coexist in the AppMenuBarMsg file,
	 * while a repeated key replaces the older message.
	 */
	public static void saveAppMenuBarMsg(Context context, String key, String msg) {
		SharedPreferences prefs = context.getSharedPreferences(
				Save_AppMenuBarMsg, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, msg);
		editor.commit();
	}

	public static String getAppMenuBarMsg(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(
				Save_AppMenuBarMsg, Context.MODE_PRIVATE);
		return prefs.getString(key, null);
	}

	public static void saveOrganization(Context context, String org) {
		SharedPreferences prefs = context.getSharedPreferences(
				Save_Organization, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Single organization string; each save replaces the last, and null removes it.
		editor.putString("organization", org);
		editor.commit();
	}

	public static String getOrganization(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				Save_Organization, Context.MODE_PRIVATE);
		return prefs.getString("organization", null);
	}

	public static void saveShopcarNum(Context context, int shopcarNum) {
		SharedPreferences prefs = context.getSharedPreferences(
				Save_ShopcarNum, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// removeAllSharedPreference sets this to 0 on logout.
		editor.putInt("shopcarNum", shopcarNum);
		editor.commit();
	}

	public static int getShopcarNum(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				Save_ShopcarNum, Context.MODE_PRIVATE);
		// Returns 0 when nothing has been saved.
		return prefs.getInt("shopcarNum", 0);
	}

	public static void saveAutoCleanCache(Context context, long time) {
		SharedPreferences prefs = context.getSharedPreferences(
				Save_AutoCleanCache, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Stored as a long under the key time in its own file.
		editor.putLong("time", time);
		editor.commit();
	}

	public static long getAutoCleanCache(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				Save_AutoCleanCache, Context.MODE_PRIVATE);
		// Returns -1 when no time has ever been saved.
		return prefs.getLong("time", -1);
	}

	/**
	 * 保存Demo的地址配置
	 */
	public static void saveDemoConfig(Context context, String baseUrl, String url, String urlMall, String urlDorm, String code, String isNormal) {
		// All six values go through one Editor and one commit, so they are applied together and a
		// reader never sees a mix of old and new entries.
		SharedPreferences prefs = context.getSharedPreferences(
				Demo_Config, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("base_url", baseUrl);
		editor.putString("url", url);
		editor.putString("url_mall", urlMall);
		editor.putString("url_dorm", urlDorm);
		editor.putString("code", code);
		editor.putString("isNormalUrl", isNormal);
		editor.commit();
	}

	/**
	 * 获取Demo的地址配置
	 */
	public static String getDemoConfig(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(
				Demo_Config, Context.MODE_PRIVATE);
		// Reads one of the keys written by saveDemoConfig (base_url, url, url_mall, url_dorm, code
		// or isNormalUrl); any other key gives null.
		return prefs.getString(key, null);
	}

    public static void saveUmengPushMsg(Context context, String umengPushMsg) {
        SharedPreferences prefs = context.getSharedPreferences(
                STRING_SAVEUmengPush, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Key umengPush sits in the same file as the pushObj key of savePushMsg; the keys differ,
        // so neither overwrites the other.
        editor.putString("umengPush", umengPushMsg);
        editor.apply();
    }

    public static String getUmengPushMsg(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                STRING_SAVEUmengPush, Context.MODE_PRIVATE);
        return prefs.getString("umengPush", null);
    }

    /**
     * 保存栏目的点击记录
     */
    public static void saveColumnClickObj(Context context, String obj) {
        SharedPreferences prefs = context.getSharedPreferences(
                ColumnClickRecord, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The whole click record is one json string; each save replaces the previous record.
        editor.putString("json", obj);
        editor.apply();
    }

    /**
     * 获取栏目的点击记录
     */
    public static String getColumnClickObj(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                ColumnClickRecord, Context.MODE_PRIVATE);
        return prefs.getString("json", null);
    }

    public static void saveChooseSchoolInfo(Context context, String schoolInfo){
        SharedPreferences prefs = context.getSharedPreferences(
                School_info, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Single info entry; a new choice overwrites the old one.
        editor.putString("info", schoolInfo);
        editor.commit();
    }

    public static String getChooseSchoolInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                School_info, Context.MODE_PRIVATE);
        // Returns null until a school has been saved.
        return prefs.getString("info", null);
    }

    /**
     * 保存已同意隐私权限申明
     */
    public static void savePrivacy(Context context, boolean isPrivacy) {
        SharedPreferences prefs = context.getSharedPreferences(
                Privacy_Info, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Privacy and ReadPrivacy are separate keys in one file, so each flag can be set without
        // touching the other.
        editor.putBoolean(Privacy, isPrivacy);
        editor.apply();
    }

    /**
     * 获取是否同意
     */
    public static boolean getPrivacy(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                Privacy_Info, Context.MODE_PRIVATE);
        // Returns false until savePrivacy(true) has been called.
        return prefs.getBoolean(Privacy, false);
    }

    /**
     * 保存已经阅读了权限
     */
    public static void saveReadPrivacy(Context context, boolean readPrivacy) {
        SharedPreferences prefs = context.getSharedPreferences(
                Privacy_Info, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // apply() makes the flag visible to getReadPrivacy at once and writes it to disk in the
        // background.
        editor.putBoolean(ReadPrivacy, readPrivacy);
        editor.apply();
    }

    /**
     * 获取是否已经阅读
     */
    public static boolean getReadPrivacy(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                Privacy_Info, Context.MODE_PRIVATE);
        // Returns false until saveReadPrivacy(true) has been called.
        return prefs.getBoolean(ReadPrivacy, false);
    }

}
