/*
 * Wraps the Tencent IM SDK and TUIKit behind one shared instance that sets up the kit, registers
 * vendor push, logs in and lists the joined groups with their latest message. init stores the
 * context, configures TUIKit, and installs an event listener that offers a fresh login on forced
 * offline or an expired signature, then registers push by device brand. loginIM checks the app
 * login and user id, fetches a signature through getIMAuthInfo when none is cached, and calls
 * itself again before the SDK login and a profile sync. Results reach callers through
 * CallResultListener. getConversations refills the shared conversationInfos list. init should run
 * first, since loginIM re-initialises with the stored context.
 */
package com.module.im_module;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.common.entity.DialogEntity;
import com.common.http.DataLoader;
import com.common.http.TaskListener;
import com.common.http.TaskType;
import com.common.interfaces.OnDialogClickListener;
import com.common.util.DialogUtils;
import com.common.util.ToastUtils;
import com.common.util.Utils;
import com.elmevia.PlatformApp;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.module.im_module.entity.ClassGourpInfo;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zc.sxty.wxapi.OPPOPushImpl;
import com.zc.sxty.wxapi.ThirdPushTokenMgr;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * An eagerly created singleton, so the context, cached signature and group list are shared by
 * every caller, and nothing here locks them.
 */
public class IMCenter {
    private static final String TAG = "IMCenter";
    private static final int SDK_APP_ID = 0;
    private static final String PUSH_APP_ID = "YOUR_PUSH_APP_ID";
    private static final String PUSH_APP_KEY = "YOUR_PUSH_APP_KEY";
    private static final String OPPOPUSH_APPKEY = "YOUR_OPPO_APP_KEY";
    private static final String OPPOPUSH_APPSECRET = "YOUR_OPPO_APP_SECRET";
    /**
     * Set only by init and reused by loginIM to re-initialise the SDK; it stays null until init
     * has run.
     */
    private Context context;

    private static IMCenter mInstance = new IMCenter();

    /**
     * A null or empty value makes loginIM fetch a signature first; logout and the
     * expired-signature dialog clear it.
     */
    private String userSig;

    private IMCenter() { }

    public static IMCenter getInstance() {
        return mInstance;
    }

    /**
     * getConversations clears and refills this list in place, but the setter swaps the reference,
     * so a list taken earlier from the getter stops receiving updates.
     */
    private List<ClassGourpInfo> conversationInfos = new ArrayList<>();
    public List<ClassGourpInfo> getConversationInfos() {
        return conversationInfos;
    }

    public void setConversationInfos(List<ClassGourpInfo> conversationInfos) {
        this.conversationInfos = conversationInfos;
    }

    /**
     * true means the step succeeded, except that getConversations also passes true when only the
     * conversation lookup failed.
     */
    public interface CallResultListener {
        public void finish(boolean isFinish);
    }

    public void init(Context context) {
        this.context = context;
        TUIKitConfigs configs = TUIKit.getConfigs();
        GeneralConfig generalConfig = new GeneralConfig();
        // Read receipts are turned on in the kit's general settings before TUIKit.init receives
        // the configs.
        generalConfig.setShowRead(true);
        configs.setSdkConfig(new V2TIMSDKConfig());
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(generalConfig);
        TUIKit.init(context, SDK_APP_ID, configs);

        TUIKit.addIMEventListener(new IMEventListener() {
            @Override
            public void onForceOffline() {
                super.onForceOffline();
                // The dialog is built on PlatformApp's context, not on the context given to init.
                DialogUtils.show(new DialogEntity.Builder(PlatformApp.instance().mContext)
                        .message("您已经在其他端登录了当前账号，是否重新登录？")
                        .cancleStr("取消")
                        .confirmStr("确定")
                        .outSideCancelable(false)
                        .mOnDialogClickListener(new OnDialogClickListener() {
                            @Override
                            public void confirm() {
                                // A null listener means the result of this re-login is reported to
                                // no one; the cached userSig is kept, so the same signature is
                                // tried again.
                                loginIM(null);
                            }

                            @Override
                            public void cancel() {

                            }
                        }).build());
            }

            @Override
            public void onNewMessage(V2TIMMessage msg) {
                super.onNewMessage(msg);
                // The broadcast carries only the action "newChatMessage" and no message data, so
                // receivers must query the SDK themselves.
                Intent intent = new Intent();
                intent.setAction("newChatMessage");
                TUIKit.getAppContext().sendBroadcast(intent);
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                DialogUtils.show(new DialogEntity.Builder(PlatformApp.instance().mContext)
                        .message("您的登录状态已过期，是否重新登录？")
                        .cancleStr("取消")
                        .confirmStr("确定")
                        .outSideCancelable(false)
                        .mOnDialogClickListener(new OnDialogClickListener() {
                            @Override
                            public void confirm() {
                                // The expired signature is dropped, so loginIM asks for a new one.
                                userSig = null;
                                loginIM(null);
                            }

                            @Override
                            public void cancel() {

                            }
                        }).build());
            }
        });

        // Push setup runs after the kit is initialised and the listener is added.
        initPush(context);
    }

    /**
     * 初始化厂商推送
     */
    private void initPush(Context context) {
        // Only the first matching brand branch runs; a device matching none of them gets no vendor
        // push registration here.
        if (BrandUtil.isBrandXiaoMi()) {
            // 小米推送
            MiPushClient.registerPush(context, PUSH_APP_ID, PUSH_APP_KEY);
        } else if (BrandUtil.isBrandHuawei()) {
            // 华为离线推送
            HmsMessaging.getInstance(context).setAutoInitEnabled(true);
            HmsMessaging.getInstance(context).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // The outcome of turning on Huawei push is read but not acted upon.
                    task.isSuccessful();
                }
            });
        } else if (MzSystemUtils.isBrandMeizu(context)) {
            // 魅族推送
            PushManager.register(context, PUSH_APP_ID, PUSH_APP_KEY);
        } else if (BrandUtil.isBrandVivo()) {
            // VIVO PUSH
            PushClient.getInstance(context.getApplicationContext()).initialize();
            PushClient.getInstance(context.getApplicationContext()).turnOnPush(state -> {
                // Only when the callback reports state 0 is the registration id read and handed to
                // ThirdPushTokenMgr, which loginIM later sends to IM through setPushTokenToTIM.
                if (state == 0) {
                    String regID = PushClient.getInstance(context.getApplicationContext()).getRegId();
                    Log.d(TAG, "vivopush open vivo push success regId = " + regID);
                    ThirdPushTokenMgr.getInstance().setThirdPushToken(regID);
                }
                Log.d(TAG, "onStateChanged: " + state);
            });
        } else if (BrandUtil.isBrandOppo()) {
            // OPPO PUSH
            HeytapPushManager.init(context, true);
            // Registration and the notification channel are skipped when HeytapPushManager reports
            // that the device does not support push.
            if (HeytapPushManager.isSupportPush()) {
                OPPOPushImpl oppoPush = new OPPOPushImpl();
                //创建通知渠道
                oppoPush.createNotificationChannel(context);
                //注册
                HeytapPushManager.register(context, OPPOPUSH_APPKEY, OPPOPUSH_APPSECRET, oppoPush);
            }
        }
    }

    /**
     * 检测用户的登录状态
     */
    public int checkLoginStatue() {
        // Returns the raw SDK status code; authLogin treats 1 as logged in and everything else as
        // needing a login.
        return V2TIMManager.getInstance().getLoginStatus();
    }

    /**
     * 网络请求，获取腾讯im登录签名信息
     */
    private void getIMAuthInfo(CallResultListener listener) {
        // The task is started with no parameters; taskStarted and taskIsCanceled do nothing, so a
        // canceled request never calls the listener.
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_MessageGetUserSig, null, new TaskListener() {
            @Override
            public void taskStarted(TaskType type) {

            }

            @Override
            public void taskIsCanceled(TaskType type) {

            }

            @Override
            public void taskFinished(TaskType type, Object result, boolean isSuccess) {
                /**
                 * 配置IM登录参数信息
                 */
                // An answer without a userSig counts as an error, so loginIM is not asked again.
                // Reentering loginIM with a non-empty userSig goes straight to the SDK login.
                String sig = result instanceof JSONObject ? ((JSONObject) result).optString("userSig") : null;
                // For a result of {"userSig":"abc"}, userSig becomes "abc" and loginIM is
                // re-entered with the same listener; a non-JSON result or a missing key leads to
                // the toast and finish(false).
                if (!Utils.isTextEmpty(sig)) {
                    userSig = sig;
                    loginIM(listener);
                } else {
                    ToastUtils.showShort("获取用户即时聊天信息出错，请联系管理员！");
                    if (null != listener) listener.finish(false);
                }

            }
        });
    }

    /**
     * IM登录实现
     */
    public void loginIM(CallResultListener listener) {
        // Re-initialisation uses the context stored by an earlier init, so a call made before any
        // init passes null here.
        if (!BaseManager.getInstance().isInited()) {
            init(context);
        }

        // IM login depends on the app-level login; without it the listener is told false and
        // nothing else happens.
        if (!DataLoader.getInstance().isLogin()) {
            if (null != listener) {
                listener.finish(false);
            }
            return;
        }

        // The IM user id is the "xh" field of the app's user info; missing user info or an empty
        // field ends in a toast and finish(false).
        String userId = "";
        if (DataLoader.getInstance().getUserInfoObj() != null) {
            userId = DataLoader.getInstance().getUserInfoObj().optString("xh");
        }
        if (Utils.isTextEmpty(userId)) {
            ToastUtils.showShort("用户信息出错，暂无法使用即时聊天！");
            if (null != listener) {
                listener.finish(false);
            }
            return;
        }
        // With no cached signature, the flow goes through getIMAuthInfo and comes back here once
        // the signature is set, so the SDK login below is reached only with a non-empty userSig.
        if (Utils.isTextEmpty(userSig)) {
            getIMAuthInfo(listener);
            return ;
        }

        // Copied to an effectively final local so the anonymous callback can use it.
        String finalUserId = userId;
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {

                // 登录成功
                // 设置厂商token
                ThirdPushTokenMgr.getInstance().setPushTokenToTIM();

                // The profile sync runs asynchronously and is not awaited, so the listener hears
                // true before any nickname or avatar update finishes.
                checkUserInfo(finalUserId);

                if (null != listener) {
                    listener.finish(true);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // 登录失败
                error(listener, null, code, desc);
            }
        });
    }

    /**
     * Reports failure to the listener when one is given.
     */
    private void error(CallResultListener listener, String desc, int code, String message) {
        if (null != listener) {
            listener.finish(false);
        }
    }

    /**
     * 验证用户信息是否需要同步修改
     */
    private void checkUserInfo(String userId) {
        // Asks the SDK for the profile of just the logged-in user.
        List<String> users = new ArrayList<>();
        users.add(userId);
        V2TIMManager.getInstance().getUsersInfo(users, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // Compares the app's "xm" and "headImage" values with the SDK profile, copies any
                // that differ, and then writes the profile back with setSelfInfo whether or not
                // anything changed.
                JSONObject selfInfo = DataLoader.getInstance().getUserInfoObj();
                String nickName = selfInfo.optString("xm");
                String headerUrl = selfInfo.optString("headImage");

                // An empty result from the SDK leaves the profile untouched.
                if (v2TIMUserFullInfos.size()>0) {
                    if (!nickName.equals(v2TIMUserFullInfos.get(0).getNickName())) {
                        v2TIMUserFullInfos.get(0).setNickname(selfInfo.optString("xm"));
                    }
                    if (!headerUrl.equals(v2TIMUserFullInfos.get(0).getFaceUrl())) {
                        v2TIMUserFullInfos.get(0).setFaceUrl(selfInfo.optString("headImage"));
                    }
                    V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfos.get(0), new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });

    }

    /**
     * 验证登录状态，如果未登录会重新发起登录
     */
    public void authLogin(CallResultListener listener) {
        // A cached login status skips the network and signature work; any other status goes
        // through the full loginIM path.
        int status = checkLoginStatue();
        if (status == 1) {
            // 已登录
            if (null != listener) listener.finish(true);
        } else {
            // 未登录

            loginIM(listener);
        }
    }

    /**
     * 获取最近会话列表
     */
    public void getConversations(CallResultListener listener) {
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                // Cleared here, so two requests in flight do not both add their groups.
                conversationInfos.clear();

                // Built in the same order as conversationInfos, so each group gets both a list
                // entry and a conversation id.
                List<String> conversationIds = new ArrayList<>();
                for (V2TIMGroupInfo groupInfo : v2TIMGroupInfos) {
                    ClassGourpInfo classGourpInfo = new ClassGourpInfo();
                    classGourpInfo.setGroupId(groupInfo.getGroupID());
                    classGourpInfo.setGroupName(groupInfo.getGroupName());
                    classGourpInfo.setMemberNum(groupInfo.getMemberCount());
                    classGourpInfo.setFaceUrl(groupInfo.getFaceUrl());
                    // Conversation ids take the form "group_" plus the group id, e.g. group "G1"
                    // becomes "group_G1".
                    conversationIds.add(String.format("group_%s", groupInfo.getGroupID()));
                    conversationInfos.add(classGourpInfo);

                }
                V2TIMManager.getConversationManager().getConversationList(conversationIds, new V2TIMValueCallback<List<V2TIMConversation>>() {
                    @Override
                    public void onSuccess(List<V2TIMConversation> v2TIMConversations) {

                        for (V2TIMConversation v2TIMConversation : v2TIMConversations) {
                            MessageInfo lastMsg = MessageInfoUtil.TIMMessage2MessageInfo(v2TIMConversation.getLastMessage());
                            // Each conversation is matched to its list entry by group id; a
                            // conversation whose last message is null leaves that entry with no
                            // last-message data or unread count.
                            for (int i = 0; i < conversationInfos.size(); i++) {
                                if (v2TIMConversation.getGroupID().equals(conversationInfos.get(i).getGroupId()) && null != lastMsg) {
                                    long unreadNumber = v2TIMConversation.getUnreadCount();
                                    // 需要显示是哪个成员的消息时，记录发送者昵称
                                    if (isShowNameCard(lastMsg)) {
                                        conversationInfos.get(i).setLastSendName(lastMsg.getTimMessage().getNickName());
                                    }
                                    // The preview text is the message's extra content converted to
                                    // a string.
                                    conversationInfos.get(i).setLastMag(lastMsg.getExtra().toString());
                                    conversationInfos.get(i).setLastMsgTime(lastMsg.getMsgTime());
                                    conversationInfos.get(i).setUnReadNumber(unreadNumber);

                                }
                            }
                        }

                        if (null != listener) listener.finish(true);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A failed conversation lookup still reports true, leaving the groups
                        // listed with names and member counts but without message details.
                        if (null != listener) listener.finish(true);
                    }
                });

            }

            @Override
            public void onError(int code, String desc) {
                // If the group list cannot be fetched, conversationInfos keeps its previous
                // contents and the listener receives false.
                error(listener, null, code, desc);
            }
        });


    }

    /**
     * 根据最后一条消息的消息类型，选择是否需要展示名称
     */
    private boolean isShowNameCard(MessageInfo lastMsg) {
        // Every message type not listed below returns true, so only the tips type and the listed
        // codes hide the sender's name.
        switch (lastMsg.getMsgType()) {
            default:
                return true;
            // 系统及群提示消息
            case MessageInfo.MSG_TYPE_TIPS:
            case 257:
            case 258:
            case 259:
            case 260:
            case 261:
            case 262:
            case 263:
            case 275:// 消息撤回
                return false;
        }
    }

    /**
     * IM退出登录
     */
    public void logout() {
        // The signature is cleared before the SDK logout and regardless of its result, so the next
        // loginIM always requests a new one.
        userSig = null;
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    // 在主线程通知处理完成
    private void authFinish(CallResultListener authResultListener) {
        // The single placeholder item exists only to hop onto the main thread, where the listener
        // is called with true.
        Observable.just("凑数的")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (null != authResultListener) {
                            authResultListener.finish(true);
                        }
                    }
                });
    }

    /**
     * 检测是否为管理者或者群主
     */
    public static boolean isAdminOrOwner(int role) {

        // Returns true for exactly the two role values 400 and 300 and false for every other
        // value.
        return role == 400 || role == 300;

    }

}
