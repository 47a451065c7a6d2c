package com.tencent.ams.fusion.widget.animatorview;

import android.util.Log;

/**
 * Stands in for the log of the ad SDK's layer animation engine: messages go to the system log.
 */
public class AnimatorLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
