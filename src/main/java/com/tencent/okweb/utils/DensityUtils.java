package com.tencent.okweb.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * DensityUtils
 */
public class DensityUtils {

    /**
     * dp 转化成px
     * @param context Context
     * @param dp dp值
     * @return 返回换算出的px
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5,
        // which is 28px.
        return (int) ((double) dp * metrics.density + 0.5d);
    }

}
