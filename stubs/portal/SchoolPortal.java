/*
 * Stand-in for the school portal, the server behind Configs.ServerUrl, which cannot be reached here.
 * A small HTTP server on 127.0.0.1 answering POST /app/<Name> (form-encoded) with one JSON object,
 * from a JSON data file (stubs/portal.json); logins, questions, reports and column clicks are kept in
 * memory.
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class SchoolPortal {

    private final HttpServer mServer;
    private final JsonObject mData;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, JsonObject> mTokenUsers = new HashMap<>();   // every token issued -> its user
    private final Map<String, String> mLastTokens = new HashMap<>();       // account -> its newest token
    private final JsonArray mReports = new JsonArray();
    private final Map<String, Integer> mColumnClicks = new HashMap<>();
    private int mNextConsultId;

    private SchoolPortal(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            mData = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement e : mData.getAsJsonArray("consult")) {
            mNextConsultId = Math.max(mNextConsultId, e.getAsJsonObject().get("id").getAsInt());
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/app/", this::handle);
    }

    public static SchoolPortal start(String dataFile) throws IOException {
        SchoolPortal portal = new SchoolPortal(dataFile);
        portal.mServer.start();
        return portal;
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/app/";
    }

    /** The reports received so far, oldest first. */
    public synchronized JsonArray reports() {
        return mReports.deepCopy();
    }

    public void stop() {
        mServer.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        String name = exchange.getRequestURI().getPath().substring("/app/".length());
        byte[] answer = answer(name, params).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private JsonObject answer(String name, Map<String, String> params) {
        switch (name) {
            case "AppSetting":
                return mData.getAsJsonObject("setting");
            case "UserLogin":
                return login(params.get("account"), params.get("password"));
            case "HomepageList": {
                JsonArray items = mData.getAsJsonObject("homepage").getAsJsonArray(params.getOrDefault("menuCode", ""));
                return items(items == null ? new JsonArray() : items);
            }
            case "DiscussList":
                return items(mData.getAsJsonArray("discussions"));
            case "OnlineConsultList":
                return consultList(params.get("typeNum"));
            case "AppmenubarColumnOneClick": {
                JsonObject counts = JsonParser.parseString(params.getOrDefault("columnClick", "{}")).getAsJsonObject();
                for (String code : counts.keySet()) {
                    mColumnClicks.merge(code, counts.get(code).getAsInt(), Integer::sum);
                }
                return message("ok");
            }
        }
        String token = params.getOrDefault("token", "");
        JsonObject user = mTokenUsers.get(token);
        if (user == null) {
            return error("请先登录");
        }
        if (!token.equals(mLastTokens.get(user.get("account").getAsString()))) {
            JsonObject single = new JsonObject();
            single.addProperty("singleLogin", "您的账号已在其他设备登录，请重新登录");
            return single;
        }
        JsonObject userInfo = user.getAsJsonObject("userInfo");
        switch (name) {
            case "OnlineConsultAsk": {
                String content = params.getOrDefault("content", "");
                if (content.trim().isEmpty()) {
                    return error("问题不能为空");
                }
                JsonObject question = new JsonObject();
                question.addProperty("id", ++mNextConsultId);
                question.addProperty("typeNum", Integer.parseInt(params.get("typeNum")));
                question.addProperty("content", content);
                question.addProperty("answer", "");
                question.addProperty("userName", userInfo.get("xm").getAsString());
                question.addProperty("createDate", System.currentTimeMillis());
                mData.getAsJsonArray("consult").add(question);
                JsonObject result = new JsonObject();
                result.addProperty("id", mNextConsultId);
                return result;
            }
            case "Report": {
                JsonObject report = new JsonObject();
                report.addProperty("type", params.get("type"));
                report.addProperty("id", params.get("id"));
                report.addProperty("reason", params.get("reason"));
                report.addProperty("by", userInfo.get("xh").getAsString());
                mReports.add(report);
                return message("举报成功");
            }
            case "AchievementApplyExamList":
                return items(user.getAsJsonArray("exams"));
            case "MessageGetUserSig": {
                JsonObject result = new JsonObject();
                result.addProperty("userSig", "sig-" + userInfo.get("xh").getAsString() + "-" + randomHex(8));
                return result;
            }
            case "LeaveSchoolActivity":
                return user.getAsJsonObject("leaveSchool");
        }
        return error("未知接口: " + name);
    }

    private JsonObject login(String account, String password) {
        for (JsonElement e : mData.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("account").getAsString().equals(account) && user.get("password").getAsString().equals(password)) {
                String token = randomHex(16);
                mTokenUsers.put(token, user);
                mLastTokens.put(account, token);
                JsonObject result = new JsonObject();
                result.addProperty("token", token);
                result.add("userInfo", user.get("userInfo"));
                return result;
            }
        }
        return error("账号或密码错误");
    }

    /** The questions of one type, newest first (the data file and new questions are in time order). */
    private JsonObject consultList(String typeNum) {
        JsonArray all = mData.getAsJsonArray("consult");
        JsonArray items = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("typeNum").getAsString().equals(typeNum)) {
                items.add(all.get(i));
            }
        }
        return items(items);
    }

    private String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", mRandom.nextInt(256)));
        }
        return sb.toString();
    }

    private static JsonObject items(JsonArray items) {
        JsonObject result = new JsonObject();
        result.add("items", items);
        return result;
    }

    private static JsonObject message(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("message", message);
        return result;
    }

    private static JsonObject error(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("error", message);
        return result;
    }
}
