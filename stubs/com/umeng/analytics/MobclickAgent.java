// Stand-in for the Umeng analytics SDK's MobclickAgent (its analytics service is not reachable
// here): analytics calls do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onKillProcess(Context context) {
    }
}
