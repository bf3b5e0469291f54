// Stand-in for the Android-PickerView library's DensityUtil (com.bigkoo:pickerview), which is not served here.
package com.bigkoo.pickerview.lib;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
