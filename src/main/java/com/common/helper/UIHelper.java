/*
 * Static navigation helper: presentLoginActivity starts the login screen on top of the given
 * activity without finishing it.
 */
package com.common.helper;

import android.app.Activity;
import android.content.Intent;

import com.module.user_module.LoginActivity;

public class UIHelper {

    public static void presentLoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
