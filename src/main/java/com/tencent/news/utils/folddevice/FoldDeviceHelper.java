package com.tencent.news.utils.folddevice;

import android.app.Activity;
import android.content.res.Configuration;

import com.tencent.news.utils.platform.FoldStateDetector;

/**
 * Tracks the smallest screen width an activity was laid out for, so that a configuration change
 * that folds or unfolds the screen can be told from one that only rotates it.
 */
public class FoldDeviceHelper {

    /**
     * The smallest width in dp last seen; 0 until an activity registers.
     */
    private static int sSmallestWidthDp = 0;

    /**
     * Posted on the RxBus after the smallest screen width changed.
     */
    public static class ScreenWidthEvent {
    }

    /**
     * Records the smallest width the activity is created with.
     */
    public static void register(Activity activity) {
        if (activity == null) {
            return;
        }
        sSmallestWidthDp = activity.getResources().getConfiguration().smallestScreenWidthDp;
    }

    /**
     * True when the new configuration's smallest width differs from the one last seen; the new
     * width is then kept, so the change is reported once.
     */
    public static boolean isSmallestWidthChanged(Configuration configuration) {
        if (configuration == null) {
            return false;
        }
        int smallestWidthDp = configuration.smallestScreenWidthDp;
        if (smallestWidthDp == sSmallestWidthDp) {
            return false;
        }
        sSmallestWidthDp = smallestWidthDp;
        return true;
    }

    public static boolean isFoldDevice() {
        return FoldStateDetector.isFoldDevice();
    }
}
