/*
 * Shows a short toast using the application context, so it needs no activity.
 */
package com.common.util;

import android.widget.Toast;

public class ToastUtils {

    public static void showShort(String message) {
        Toast.makeText(Utils.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
