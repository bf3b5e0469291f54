/*
 * Splash screen that requests the app setting when it is created. taskFinished either shows a
 * failure message and stays on this screen, or goes on to several steps. It stores the setting,
 * copies isMemorialDay into Configs, starts IM auth login when a user is already logged in, then
 * opens FrameActivity and finishes itself.
 */
package com.elmevia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.common.base.BaseActivity;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.elmevia.model.Configs;
import com.elmevia.model.SharedPreferenceHandler;
import com.module.im_module.IMCenter;
import com.zc.hsxy.R;

import org.json.JSONObject;

/**
 * 启动页：取应用设置，保存后进入主界面；取不到时显示原因
 */
public class LaunchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_AppSetting, null, this);
    }

    @Override
    public void taskFinished(TaskType type, Object result, boolean isSuccess) {
        // Any result that is not a JSONObject, null included, counts as a failure. An Error shows
        // its own message, and anything else shows the generic network error.
        if (!(result instanceof JSONObject)) {
            ((TextView) findViewById(R.id.launch_message)).setText(result instanceof Error
                    ? ((Error) result).getMessage() : getString(R.string.network_error));
            return;
        }
        JSONObject setting = (JSONObject) result;
        // A failed save is only logged, and startup continues with the setting held in memory.
        try {
            SharedPreferenceHandler.saveSetting(this, setting.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // optInt yields 0 when the key is missing or not numeric.
        Configs.IsMemorialDay = setting.optInt("isMemorialDay");
        if (DataLoader.getInstance().isLogin()) {
            IMCenter.getInstance().authLogin(null);
        }
        startActivity(new Intent(this, FrameActivity.class));
        // Finishing removes the splash screen from the back stack, so Back from the main screen
        // does not return here.
        finish();
    }
}
