/*
 * Base screen for the app's activities. It keeps the activity itself in a context field and
 * unregisters one broadcast receiver that a subclass may register. It also sets the status bar
 * colour and sends the user back to login after clearing stored login data. It implements
 * TaskListener with empty callbacks, so a subclass can pass itself to DataLoader and override only
 * the callbacks it needs.
 */
package com.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.common.helper.UIHelper;
import com.common.http.TaskListener;
import com.common.http.TaskType;
import com.elmevia.model.SharedPreferenceHandler;
import com.module.im_module.IMCenter;
import com.zc.hsxy.R;

public class BaseActivity extends FragmentActivity implements TaskListener {
    protected Context context;
    /**
     * 子类注册的广播，界面销毁时注销
     */
    protected BroadcastReceiver mBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void onDestroy() {
        if (mBroadcastReceiver != null) {
            // Unregistering happens before super.onDestroy, and the field is then cleared, so a
            // receiver a subclass assigned is released once; if no receiver was assigned, the null
            // check skips this.
            unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * 状态栏：true 为主色调，false 为黑色
     */
    public void statusBar(boolean mainTone) {
        // 0xff000000 is opaque black in ARGB.
        getWindow().setStatusBarColor(mainTone ? getResources().getColor(R.color.color_main_tone) : 0xff000000);
    }

    /**
     * 重新登录：清除本地登录信息，退出即时聊天，打开登录界面
     */
    public void logined() {
        // Clearing preferences is wrapped so that an exception there does not stop the IM logout
        // and the opening of the login screen.
        try {
            SharedPreferenceHandler.removeAllSharedPreference(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        IMCenter.getInstance().logout();
        UIHelper.presentLoginActivity(this);
    }

    @Override
    public void taskStarted(TaskType type) {
    }

    @Override
    public void taskIsCanceled(TaskType type) {
    }

    @Override
    public void taskFinished(TaskType type, Object result, boolean isSuccess) {
    }
}
