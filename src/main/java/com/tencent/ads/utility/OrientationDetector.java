/*
 * Works out a screen orientation as a Configuration constant, either from the context's current
 * configuration or by comparing a view size with the screen size held in AdCoreUtils.
 */
package com.tencent.ads.utility;

import android.content.Context;
import android.content.res.Configuration;

import com.tencent.ams.adcore.utility.AdCoreUtils;

public class OrientationDetector {

    /**
     * Returns ORIENTATION_UNDEFINED if reading the configuration throws.
     */
    public static int getScreenOrientation(Context ctx) {
        int orientation = Configuration.ORIENTATION_UNDEFINED;
        Configuration config;
        try {
            config = ctx.getResources().getConfiguration();
            orientation = config.orientation;
        } catch (Throwable e) {
        }
        return orientation;
    }

    public static int getScreenOrientation(Context ctx, int width, int height,
                                           int videoWidth, int videoHeight) {
        int orientation;

        // Sides are normalised so sWidth is the long screen side in either rotation.
        int sWidth = Math.max(AdCoreUtils.sWidth, AdCoreUtils.sHeight);
        int sHeight = Math.min(AdCoreUtils.sWidth, AdCoreUtils.sHeight);
        int videoMax = Math.max(width, height);
        int videoMin = Math.min(width, height);
        int statusBarHeight = AdCoreUtils.getStatusBarHeight();
        // A view whose long or short side is within the status-bar height of the screen's counts
        // as full screen: on 1920×1080 with a 60 px bar, a 1860×1080 view gives landscape.
        if (Math.abs(videoMax - sWidth) <= statusBarHeight || Math.abs(videoMin - sHeight) <= statusBarHeight) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else if (videoWidth != 0 && videoHeight != 0) {
            // With nonzero video sizes, a view under 80% on both sides (below 1536 and 864 on
            // 1920×1080) is portrait, otherwise undefined.
            if (videoMax < sWidth * 0.8 && videoMin < sHeight * 0.8) {
                orientation = Configuration.ORIENTATION_PORTRAIT;
            } else {
                orientation = Configuration.ORIENTATION_UNDEFINED;
            }
        } else {
            orientation = ctx.getResources().getConfiguration().orientation;
        }
        return orientation;
    }

    public static boolean isPortrait(Context ctx) {
        return getScreenOrientation(ctx) == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscape(Context ctx) {
        return getScreenOrientation(ctx) == Configuration.ORIENTATION_LANDSCAPE;
    }

}
