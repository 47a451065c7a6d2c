package com.tencent.mtt.hippy.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Stand-in for the Hippy engine (outside code).
 *
 * Converts between the dp values that hippy pages use and device pixels. The metrics set by the
 * host (scaled for its text-size setting) win; until then the system metrics are used.
 */
public class PixelUtil {

    private static DisplayMetrics sMetrics;

    public static void setDisplayMetrics(DisplayMetrics metrics) {
        sMetrics = metrics;
    }

    private static float density() {
        DisplayMetrics metrics = sMetrics;
        if (metrics == null) {
            metrics = Resources.getSystem().getDisplayMetrics();
        }
        return metrics.density;
    }

    public static float dp2px(double dp) {
        return (float) (dp * density());
    }

    public static float px2dp(int px) {
        return px / density();
    }
}
