/*
 * Hosts the main bottom tab bar. Each tab's page and look come from the channel codes in
 * Configs.mTabCode, which are read from the stored "channelMenus" setting when empty. Selecting a
 * tab hides every page fragment and shows the chosen one, adding it on first use. While tabs
 * change, the activity counts how often each tab is left and saves the counts on exit; the next
 * start sends the saved counts through DataLoader and clears them when the reply is a JSONObject.
 * It also handles EventManager and EventBus messages for a single-login dialog, asks for
 * notification permission, registers for Umeng push and exits on a double back press.
 */
package com.elmevia;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.base.BaseActivity;
import com.common.entity.DialogEntity;
import com.common.helper.UIHelper;
import com.common.http.DataLoader;
import com.common.http.TaskListener;
import com.common.http.TaskType;
import com.common.interfaces.OnDialogClickListener;
import com.common.util.BadgerUtil;
import com.common.util.DialogUtils;
import com.common.util.PreferencesUtils;
import com.common.util.ToastUtils;
import com.common.util.Utils;
import com.common.view.AlertDialog;
import com.common.widget.photo.ImageLoad;
import com.elmevia.model.Configs;
import com.elmevia.model.DefineHandler;
import com.elmevia.model.EventManager;
import com.elmevia.model.EventMessage;
import com.elmevia.model.SharedPreferenceHandler;
import com.elmevia.view.TabBarItem;
import com.elmevia.view.TabBarView;
import com.module.store_module.FragmentLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.zc.hsxy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrameActivity extends BaseActivity implements TaskListener {

    int mCurrentTab = 0;
    /**
     * Index of the previously selected tab. The tab-change listener credits that tab's counter
     * before overwriting it.
     */
    int mLastTab = 0;
    /**
     * Holds one page per tab, indexed the same as tabBarItems and Configs.mTabCode.
     */
    protected Fragment[] mFragment;
    protected Fragment mCurrentFragment;
    protected FragmentManager mFragmentManager;
    protected FragmentTransaction mFragmentTransaction;
    TabBarView mTabBarView;
    // 管理放入容器中的fragment
    private ArrayList<Integer> mIdList = new ArrayList<>();
    /**
     * True only between onResume and onPause. It decides whether a single-login message is shown
     * now or held for the next onResume.
     */
    private boolean isFront = false;
    // 菜单项
    private ArrayList<TabBarItem> tabBarItems = new ArrayList<TabBarItem>();
    /**
     * Static, so every instance shares it. It is set by the first back press and cleared by a
     * timer 2000 ms later.
     */
    private static Boolean isExit = false;
    private Handler mParentHandler;
    JSONObject obj;
    /**
     * Maps each tab code to the number of times that tab was left. It is created lazily on the
     * first real tab change.
     */
    private JSONObject columnClickObj;// 点击了的栏目

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate, so this destroyed instance gets no more
        // EventBus events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        PushAgent.getInstance(this).onAppStart();
        checkPushId();
        statusBar(true);
        // Must run before the handler below is installed, because that handler needs mTabBarView
        // to select tabs.
        setupTabBarData();

        EventBus.getDefault().register(this);
        startToPushAct();
        // Counts saved at a previous exit are sent to the server here. taskFinished deletes them
        // once a JSONObject reply arrives.
        String columnClick = SharedPreferenceHandler.getColumnClickObj(this);
        if (!TextUtils.isEmpty(columnClick)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("columnClick", columnClick);
            DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_AppmenubarColumnOneClick, params, this);
        }
        // Message 1 returns to the first tab. Message 24 expects msg.obj to be an Object[] whose
        // first element is the message text; a null or empty array is ignored.
        EventManager.getInstance().setHandlerListenner(mParentHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:// 通用消息
                        if (mTabBarView != null) {
                            mTabBarView.selectItem(0, false);
                        }
                        break;
                    case 24://单点登录
                        Object[] singleLoginObject = (Object[]) msg.obj;
                        if (null == singleLoginObject || singleLoginObject.length == 0) {
                            return;
                        }
                        singlePointLogin((String) singleLoginObject[0]);

                        break;
                }
            }
        });
    }

    /**
     * A stored push payload is opened once and then cleared so it does not reopen. If it is not
     * valid JSON, the clearing step is skipped and the payload stays stored.
     */
    private void startToPushAct() {
        if (!TextUtils.isEmpty(SharedPreferenceHandler.getUmengPushMsg(this))) {
            try {
                JSONObject object = new JSONObject(SharedPreferenceHandler.getUmengPushMsg(this));
                DataLoader.getInstance().openPushActivity(this, object);
                SharedPreferenceHandler.saveUmengPushMsg(this, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 单点登录
     */
    private void singlePointLogin(String message) {

        if (isFront) {// 栈顶
            singlePointDialog(message);
        } else {
            singleMag = message;
            PlatformApp app = (PlatformApp) getApplication();
            app.finishActivityListSinglePoint();// 销毁其他activity
        }

        if (mTabBarView != null) {
            mTabBarView.selectItem(0, false);// 切换到第一个tab
        }
    }

    /**
     * 打开之前未打开的通知
     */
    private void openNotification() {
        try {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            localIntent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();

            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(localIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        // A message deferred by singlePointLogin is shown once, then cleared.
        if (singleMag != null) {
            singlePointDialog(singleMag);
            singleMag = null;
        }

        // The prompt appears only when notifications are off and the user has never chosen
        // "later". Cancel stores the flag, so the user is never asked again. Confirm stores
        // nothing, so the prompt returns on each resume while notifications stay off.
        boolean isOpen = NotificationManagerCompat.from(this).areNotificationsEnabled();
        boolean isOpenedLater = PreferencesUtils.getBoolean("isOpenedLater", false);
        if (!isOpen && !isOpenedLater) {
            AlertDialog dialog = new AlertDialog(this);
            dialog.setTitle("通知权限");
            dialog.setMessage("需要允许通知栏权限，才能收到消息通知哦!");
            dialog.setConfimStr("前往设置");
            dialog.setCancelStr("以后再说");
            dialog.setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public void confirm() {
                    dialog.dismiss();
                    openNotification();
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                    PreferencesUtils.putBoolean("isOpenedLater", true);
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    private String singleMag;

    /**
     * showSingleLoginDialog blocks a second dialog until Event receives a type 2 message whose ext
     * is false. The message posted here carries true, so Event ignores it.
     */
    private void singlePointDialog(String message) {
        if (showSingleLoginDialog) {
            return;
        }
        showSingleLoginDialog = true;

        EventBus.getDefault().post(new EventMessage(null, 2, true));

        DialogUtils.show(new DialogEntity.Builder(this)
                .message(message)
                .confirmOnly(true)
                .outSideCancelable(false)
                .confirmStr(getString(R.string.login_again))
                .mOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        logined();
                    }

                    @Override
                    public void cancel() {
                    }
                }).build());
    }

    private boolean showSingleLoginDialog = false;

    /**
     * Handles only type 2. ext must be a Boolean, and when it is false the dialog guard is cleared
     * and the last tab is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage msg) {
        switch (msg.getType()) {
            case 2: {
                if (mTabBarView != null && msg.getExt() != null && !((Boolean) msg.getExt())) {
                    showSingleLoginDialog = false;
                    mTabBarView.selectItem(tabBarItems.size() - 1, false);// 切换到最后一个tab
                }
            }
            break;
        }
    }

    /**
     * The three default arrays are indexed by slot 0 to 4, in the same order as the switch cases
     * below.
     */
    private void setupTabBarData() {
        String[] defaultChannelNames = getResources().getStringArray(R.array.channel_name_unlinkage);

        int[] defaultChannelIcons = new int[]{R.drawable.shouye, R.drawable.ico_xiaoyuan, R.drawable.tab_life_nor,
                R.drawable.tab_cm_nor, R.drawable.tab_me_nor,};
        int[] defaultChannelSelectedIcons = new int[]{R.drawable.shoiuye_p, R.drawable.ico_xiaoyuan_p, R.drawable.tab_life_pre,
                R.drawable.tab_cm_pre, R.drawable.tab_me_pre,};

        mFragmentManager = this.getSupportFragmentManager();


        // Cached codes are reused when present. Otherwise they are rebuilt from the stored
        // setting, and a parse error is only logged.
        if (Configs.mTabCode == null || Configs.mTabCode.length == 0) {
            try {
                String setting = SharedPreferenceHandler.getSetting(getApplicationContext());
                JSONObject jsonData = new JSONObject(setting);
                JSONArray jsonArray = jsonData.optJSONArray("channelMenus");
                if (null != jsonArray && jsonArray.length() > 0) {
                    // The four arrays are parallel: entry i holds menuCode, name, imageOne and
                    // imageTwo of menu i.
                    Configs.mTabCode = new String[jsonArray.length()];
                    Configs.mTabNames = new String[jsonArray.length()];
                    Configs.mTabImgs = new String[jsonArray.length()];
                    Configs.mTabImgsSeleted = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject tmpNode = jsonArray.optJSONObject(i);
                        Configs.mTabCode[i] = tmpNode.optString("menuCode");
                        Configs.mTabNames[i] = tmpNode.optString("name");
                        Configs.mTabImgs[i] = tmpNode.optString("imageOne");
                        Configs.mTabImgsSeleted[i] = tmpNode.optString("imageTwo");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mFragment = new Fragment[Configs.mTabCode.length];
        String[] channelCodes = new String[]{"channel_1", "channel_4", "channel_3", "channel_5"};
        // 初始化标签和界面
        for (int i = 0; i < Configs.mTabCode.length; i++) {
            int chooseIndex = 0;
            TabBarItem tabItem = new TabBarItem();
            String selectChannel = Configs.mTabCode[i];

            // The code is mapped to a default slot. For example, "channel_4" maps to 3, which
            // selects FragmentSchoolmate and the default title and icons at index 3.
            switch (selectChannel) {
                case "channel_1":// 首页
                    chooseIndex = 0;
                    break;
                case "channel_2":// 大厅
                    chooseIndex = 1;
                    break;
                case "channel_3":// 生活
                    chooseIndex = 2;
                    break;
                case "channel_4":// 校园
                    chooseIndex = 3;
                    break;
                case "channel_5":// 个人
                    chooseIndex = 4;
                    break;
                default:
                    chooseIndex = -1;
                    break;
            }
            switch (chooseIndex) {
                case 0:// 首页
                    tabItem.setChannelType(TabBarItem.ChannelType_Homepage);
                    mFragment[i] = new FragmentHomepage();
                    chooseIndex = 0;
                    break;
                case 1:// 大厅
                    tabItem.setChannelType(TabBarItem.ChannelType_Hall);
                    mFragment[i] = new FragmentHall();
                    chooseIndex = 1;
                    break;
                case 2:// 生活
                    tabItem.setChannelType(TabBarItem.ChannelType_Life);
                    mFragment[i] = new FragmentLife();
                    chooseIndex = 2;
                    // Opening the life page also raises the global Configs.IsShowStoreChannel
                    // flag.
                    Configs.IsShowStoreChannel = true;
                    break;
                case 3:// 校园
                    tabItem.setChannelType(TabBarItem.ChannelType_Schoolmate);
                    mFragment[i] = new FragmentSchoolmate();
                    chooseIndex = 3;
                    break;
                case 4:// 我的
                    tabItem.setChannelType(TabBarItem.ChannelType_PersonPage);
                    mFragment[i] = new FragmentPersonPage();
                    chooseIndex = 4;
                    break;
                // An unknown code gets slot 0's default title and icons, and its page.
                default:// 未知栏目：取默认标题、图标和首页
                    mFragment[i] = new FragmentHomepage();
                    chooseIndex = 0;
                    break;
            }
            // Each item keeps both the online image URLs and name and the default slot resources.
            // The adapter uses the online title whenever it is not null.
            tabItem.setIcon_url(Configs.mTabImgs[i]);
            tabItem.setHighlight_icon_url(Configs.mTabImgsSeleted[i]);
            tabItem.setOnline_title(Configs.mTabNames[i]);
            tabItem.setTitle(defaultChannelNames[chooseIndex]);
            tabItem.setIcon_resourcesId(defaultChannelIcons[chooseIndex]);
            tabItem.setHighlight_icon_resourcesId(defaultChannelSelectedIcons[chooseIndex]);
            ImageLoad.displayImage(context, Configs.mTabImgsSeleted[i]);
            ImageLoad.displayImage(context, Configs.mTabImgs[i]);
            tabBarItems.add(tabItem);
        }
        // Runs only after tabBarItems is filled, because the adapter reads its size and items.
        setupTabBar();
    }

    /**
     * setup tab bar.
     */
    protected void setupTabBar() {
        try {
            String setting = SharedPreferenceHandler.getSetting(this);
            obj = new JSONObject(setting);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tab bar view is looked up here, so it is null in the handlers until this method has
        // run.
        mTabBarView = findViewById(R.id.view_channel_tabbar);
        mTabBarView.setVisibility(View.VISIBLE);
        mTabBarView.setAdapter(new TabBarView.TabBarAdapter() {
            @Override
            public View getSeletedView(int index, View convertView) {
                // A recycled view is reused. A new one is inflated only when none is passed in.
                if (convertView == null)
                    convertView = ViewGroup.inflate(FrameActivity.this, R.layout.channel_item, null);

                ImageView view_tab_icon = convertView.findViewById(R.id.view_tab);
                TextView textview_tab = convertView.findViewById(R.id.textview_tab);

                TabBarItem tabItem = tabBarItems.get(index);
                textview_tab.setText(tabItem.getOnline_title() != null ? tabItem.getOnline_title() : tabItem.getTitle());
                ImageLoad.displayLocaImage(context, tabItem.getHighlight_icon_url(), view_tab_icon,
                        tabItem.getHighlight_icon_resourcesId());
                // A selected tab uses the highlight icon and the main tone colour. The unselected
                // view below uses the plain icon and grey.
                textview_tab.setTextColor(getResources().getColor(R.color.color_main_tone));

                convertView.findViewById(R.id.icon_unread).setVisibility(View.GONE);
                // The unread dot is shown only on the last tab, and only when the unread count is
                // not zero and the user is logged in.
                if (index == getCount() - 1)// 未读是否显示
                {
                    if (DefineHandler.getAllUnreadCount(FrameActivity.this) != 0) {
                        if (DataLoader.getInstance().isLogin()) {
                            convertView.findViewById(R.id.icon_unread).setVisibility(View.VISIBLE);
                        }
                    }
                }

                return convertView;
            }

            @Override
            public View getNOSeletedView(int index, View convertView) {
                if (convertView == null)
                    convertView = ViewGroup.inflate(FrameActivity.this, R.layout.channel_item, null);

                ImageView view_tab_icon = convertView.findViewById(R.id.view_tab);
                TextView textview_tab = convertView.findViewById(R.id.textview_tab);

                TabBarItem tabItem = tabBarItems.get(index);
                textview_tab.setText(tabItem.getOnline_title() != null ? tabItem.getOnline_title() : tabItem.getTitle());
                ImageLoad.displayLocaImage(context, tabItem.getIcon_url(), view_tab_icon,
                        tabItem.getIcon_resourcesId());
                textview_tab.setTextColor(Color.parseColor("#868686"));

                convertView.findViewById(R.id.icon_unread).setVisibility(View.GONE);
                if (index == getCount() - 1)// 未读是否显示
                {
                    if (DefineHandler.getAllUnreadCount(FrameActivity.this) != 0) {
                        if (DataLoader.getInstance().isLogin()) {
                            convertView.findViewById(R.id.icon_unread).setVisibility(View.VISIBLE);
                        }
                    }
                }

                return convertView;
            }

            @Override
            public int getCount() {
                return tabBarItems.size();
            }
        });
        mTabBarView.setOnItemSelectedBeforeListeners(new TabBarView.onItemSelectedBeforeListeners() {
            @Override
            public boolean onItemSelectedBefore(int position) {
                // Only the last tab is gated. When the user is not logged in, the login screen
                // opens and true is returned, while every other case returns false.
                if (position == tabBarItems.size() - 1) {// 最后一个tab需要登录
                    if (!DataLoader.getInstance().isLogin()) {
                        UIHelper.presentLoginActivity(FrameActivity.this);
                        return true;
                    }
                }
                return false;
            }
        });
        mTabBarView.setOnItemSelectedListener(new TabBarView.OnItemSelectedListeners() {
            @Override
            public void onItemSelected(int index, boolean fromUser) {
                // Only selections reported with fromUser false go on to switch pages, as with the
                // selectItem(index, false) calls in this class.
                if (fromUser)
                    return;

                try {
                    // The counter of the tab being left is raised only when the index changes. For
                    // example, with codes channel_1 and channel_4, moving from 0 to 1 raises
                    // channel_1 from 0 to 1, while reselecting tab 0 adds nothing.
                    if (mLastTab != index) {
                        if (columnClickObj == null) {
                            columnClickObj = new JSONObject();
                            for (int i = 0; i < Configs.mTabCode.length; i++) {
                                columnClickObj.putOpt(Configs.mTabCode[i], 0);
                            }
                        }
                        int count = columnClickObj.optInt(Configs.mTabCode[mLastTab], 0);
                        columnClickObj.putOpt(Configs.mTabCode[mLastTab], ++count);
                    }
                    mLastTab = index;
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                mCurrentTab = index;
                mCurrentFragment = mFragment[index];
                mFragmentTransaction = mFragmentManager.beginTransaction();
                // Every page is hidden first, so only the chosen page is visible. A page is added
                // only on first use, tagged with its class's simple name.
                for (int i = 0; i < mFragment.length; i++) {
                    mFragmentTransaction.hide(mFragment[i]);
                }
                if (!mFragment[index].isAdded()) {
                    mFragmentTransaction.add(R.id.layout_content, mFragment[index], mFragment[index].getClass()
                            .getSimpleName());
                }
                mFragmentTransaction.show(mFragment[index]);
                // mIdList makes each tab index push one back-stack entry, the first time it is
                // shown.
                if (!mIdList.contains(index)) {
                    mIdList.add(index);
                    mFragmentTransaction.addToBackStack(null);
                }
                // This commits even after the activity state is saved, at the cost of that
                // transaction possibly being lost.
                mFragmentTransaction.commitAllowingStateLoss();
            }
        });
        // The first tab is selected at start, which also creates and shows its fragment.
        mTabBarView.selectItem(0, false);
    }

    // 友盟推送注册
    private void checkPushId() {
        try {
            // A device token is requested only when none is stored. On success it is saved, and
            // failures are ignored.
            if (Utils.isTextEmpty(SharedPreferenceHandler.getUmengRegistrar(this))) {
                PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
                    @Override
                    public void onSuccess(String deviceToken) {
                        try {
                            SharedPreferenceHandler.saveUmengRegistrar(FrameActivity.this, deviceToken);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the click to the first tab whose type is the person page. Nothing happens if no
     * such tab exists.
     */
    public void onPersonPageClick(View view) {
        for (int j = 0; j < tabBarItems.size(); ++j) {
            TabBarItem tabItem = tabBarItems.get(j);
            if (tabItem.getChannelType() == TabBarItem.ChannelType_PersonPage) {
                FragmentPersonPage instance = (FragmentPersonPage) mFragment[j];
                instance.onPersonPageClick(view);
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click(); // 调用双击退出函数
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUtils.showShort(getString(R.string.exit_tip));
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            try {
                if (columnClickObj != null) {
                    SharedPreferenceHandler.saveColumnClickObj(this, columnClickObj.toString());
                }
                SharedPreferenceHandler.savePushMsg(this, null);// 退出：消息数
            } catch (Exception e) {
                e.printStackTrace();
            }

            BadgerUtil.addMsgBadger(this);

            MobclickAgent.onKillProcess(this);
            finish();
            System.exit(0);
        }
    }

    /**
     * Request code 121 refreshes the life page, but only when it is the current tab and the result
     * is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 121:
                if (mCurrentFragment instanceof FragmentLife && resultCode == RESULT_OK) {
                    FragmentLife mFrgment = (FragmentLife) mCurrentFragment;
                    mFrgment.refreshEasyBuyAndUseMarket();
                }
                break;
        }
    }

    /**
     * Saved click counts are cleared whenever the reply is a JSONObject, whatever isSucess says.
     */
    @Override
    public void taskFinished(TaskType taskType, Object result, boolean isSucess) {
        super.taskFinished(taskType, result, isSucess);
        switch (taskType) {
            case TaskOrMethod_AppmenubarColumnOneClick:
                if (result instanceof JSONObject) {
                    SharedPreferenceHandler.saveColumnClickObj(this, null);
                }
                break;
        }
    }
}
