/*
 * Signs the user in with an account and password. login checks the fields and sends the request.
 * taskFinished then stores the server's answer, posts an event, starts the IM login and closes the
 * screen, in that order.
 */
package com.module.user_module;

import android.os.Bundle;
import android.widget.EditText;

import com.common.base.NavbarActivity;
import com.common.http.DataLoader;
import com.common.http.TaskType;
import com.common.util.ToastUtils;
import com.common.util.Utils;
import com.elmevia.model.EventMessage;
import com.elmevia.model.SharedPreferenceHandler;
import com.module.im_module.IMCenter;
import com.zc.hsxy.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 登录：账号、密码
 */
public class LoginActivity extends NavbarActivity {
    private EditText mAccount;
    private EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        titleText(R.string.login_title);
        mAccount = findViewById(R.id.et_account);
        mPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    /**
     * Only the first failing check shows its toast. The account is trimmed, but the password is
     * sent exactly as typed, spaces included.
     */
    private void login() {
        String account = mAccount.getText().toString().trim();
        String password = mPassword.getText().toString();
        if (Utils.isTextEmpty(account)) {
            ToastUtils.showShort(getString(R.string.login_account_empty));
            return;
        }
        if (Utils.isTextEmpty(password)) {
            ToastUtils.showShort(getString(R.string.login_password_empty));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        showDialogCustom(1001);
        DataLoader.getInstance().startTaskForResult(TaskType.TaskOrMethod_UserLogin, params, this);
    }

    @Override
    public void taskFinished(TaskType type, Object result, boolean isSuccess) {
        // The dialog shown in login is closed whatever the result.
        removeDialogCustom();
        if (result instanceof Error) {
            ToastUtils.showShort(((Error) result).getMessage());
            return;
        }
        if (!(result instanceof JSONObject)) {
            ToastUtils.showShort(getString(R.string.network_error));
            return;
        }
        JSONObject json = (JSONObject) result;
        // May be null; the saves below then store null for both the user info and the user id.
        JSONObject userInfo = json.optJSONObject("userInfo");
        LoginParamsItem paramsItem = new LoginParamsItem();
        // The password is not kept: the token stands for the login.
        paramsItem.userAccount = mAccount.getText().toString().trim();
        // Every login from this screen stores the user type as 1.
        paramsItem.userType = 1;
        // One try covers all the saves, so if one throws, the saves after it are skipped, yet the
        // screen still posts the event and finishes.
        try {
            SharedPreferenceHandler.saveLoginResult(this, json.toString());
            SharedPreferenceHandler.saveUserInfo(this, userInfo == null ? null : userInfo.toString());
            SharedPreferenceHandler.saveXPSToken(this, json.optString("token"));
            // The "xh" field of the user info is saved as the user id.
            SharedPreferenceHandler.saveXPSUserId(this, userInfo == null ? null : userInfo.optString("xh"));
            SharedPreferenceHandler.saveLoginParams(this, paramsItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted only after the saves have run.
        EventBus.getDefault().post(new EventMessage(null, 2, false));
        // The IM login starts last, after the token and user id have been stored.
        IMCenter.getInstance().authLogin(null);
        finish();
    }
}
