/*
 * Sends every API call as a form-encoded POST and returns the outcome on the main thread.
 * startTaskForResult builds the body on the caller's thread with the stored token first and runs
 * post on a thread pool. deliver then turns the reply into a JSONObject, an Error or null before
 * calling taskFinished. A reply that carries singleLogin also wipes stored login data and sends
 * event 24 with its message. The same singleton reads login state and user info from preferences,
 * and it opens screens named in push payloads.
 */
package com.common.http;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.common.util.Utils;
import com.elmevia.model.Configs;
import com.elmevia.model.EventManager;
import com.elmevia.model.SharedPreferenceHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 访问后台接口：POST 到 Configs.ServerUrl + 接口名，结果在主线程交给 TaskListener
 */
public class DataLoader {
    /**
     * The instance is created eagerly with the class, so all callers share one executor and one
     * main-thread handler.
     */
    private static final DataLoader mInstance = new DataLoader();
    /**
     * In a cached pool, threads are created as needed and reused, so concurrent requests do not
     * queue behind each other.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static DataLoader getInstance() {
        return mInstance;
    }

    /**
     * 结果：后台返回的 JSONObject；后台拒绝时为 Error(原因)；无应答时为 null
     */
    public void startTaskForResult(TaskType type, HashMap<String, Object> params, TaskListener listener) {
        // taskStarted runs synchronously on the calling thread, before any network work.
        if (listener != null) listener.taskStarted(type);
        // The token is always the first parameter; a null token is sent as an empty value because
        // encode maps null to an empty string, for example token=&page=1.
        StringBuilder body = new StringBuilder("token=").append(encode(SharedPreferenceHandler.getXPSToken(Utils.getContext())));
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each key and value is URL-encoded, and String.valueOf turns a null value into
                // the text null. HashMap iteration order is not fixed, so the order of parameters
                // can vary.
                body.append('&').append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
            }
        }
        // The endpoint is the enum name without its prefix; for example, TaskOrMethod_UserLogin
        // posts to Configs.ServerUrl followed by UserLogin.
        String url = Configs.ServerUrl + type.name().replace("TaskOrMethod_", "");
        // The network call runs off the main thread, and the result is posted back to the main
        // thread so listeners can touch views.
        mExecutor.execute(() -> {
            JSONObject answer = post(url, body.toString());
            mHandler.post(() -> deliver(type, answer, listener));
        });
    }

    private void deliver(TaskType type, JSONObject answer, TaskListener listener) {
        Object result = answer;
        // singleLogin is checked before error, so a reply that carries both is treated as a forced
        // logout.
        if (answer != null && answer.has("singleLogin")) {
            // 账号已在其他设备登录：清除登录信息并通知主界面
            String message = answer.optString("singleLogin");
            try {
                SharedPreferenceHandler.removeAllSharedPreference(Utils.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventManager.getInstance().sendMessage(24, new Object[]{message});
            result = new Error(message);
        } else if (answer != null && answer.has("error")) {
            result = new Error(answer.optString("error"));
        }
        // isSuccess is true only when the raw reply had neither key; an Error result or a null (no
        // usable reply) both report false.
        if (listener != null) listener.taskFinished(type, result, result instanceof JSONObject);
    }

    /**
     * This returns null on any failure: a connect or read timeout, an HTTP error status
     * (getInputStream throws for it), or a body that is not a JSON object.
     */
    private static JSONObject post(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts are in milliseconds: 10 s to connect and 15 s waiting for data.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole response is read into memory in 4 KB chunks until read returns -1 at the
            // end of the stream.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null becomes an empty string. UTF-8 is always supported, so the exception branch is not
     * expected to run.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isLogin() {
        // The user counts as logged in only when a stored token exists and is not blank.
        return !Utils.isTextEmpty(SharedPreferenceHandler.getXPSToken(Utils.getContext()));
    }

    public JSONObject getUserInfoObj() {
        try {
            String userInfo = SharedPreferenceHandler.getUserInfo(Utils.getContext());
            // This returns null when nothing is stored or when the stored text is not valid JSON.
            return userInfo == null ? null : new JSONObject(userInfo);
        } catch (Exception e) {
            return null;
        }
    }

    public String getUsetInfoKey(String key) {
        JSONObject userInfo = getUserInfoObj();
        // This returns an empty string when there is no user info, and optString also gives an
        // empty string for a missing key.
        return userInfo == null ? "" : userInfo.optString(key);
    }

    /**
     * 打开推送指定的界面：activity 为界面类名，extra 中的各项作为 intent 参数
     */
    public void openPushActivity(Context context, JSONObject push) {
        String activity = push.optString("activity");
        // Nothing opens if the payload has no activity name or only whitespace.
        if (Utils.isTextEmpty(activity)) return;
        // The class name is resolved within the package of the given context, and an unknown name
        // makes startActivity throw.
        Intent intent = new Intent().setClassName(context, activity);
        JSONObject extra = push.optJSONObject("extra");
        if (extra != null) {
            for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = extra.opt(key);
                // Integers, longs and booleans keep their types; every other value, including
                // doubles and nested objects, is put as its string form.
                if (value instanceof Integer) intent.putExtra(key, (int) value);
                else if (value instanceof Long) intent.putExtra(key, (long) value);
                else if (value instanceof Boolean) intent.putExtra(key, (boolean) value);
                else intent.putExtra(key, extra.optString(key));
            }
        }
        context.startActivity(intent);
    }
}
