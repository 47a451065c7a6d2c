package com.tencent.raft.measure;

import android.content.Context;
import android.util.Log;

import com.tencent.raft.measure.config.RAFTComConfig;

/**
 * Stands in for the framework's component-metrics library, whose server cannot be had: nothing is
 * sent anywhere; each metric is written to the device log only.
 */
public final class RAFTMeasure {

    private static final String TAG = "RAFTMeasure";

    private RAFTMeasure() {
    }

    public static void enableCrashMonitor(Context context, RAFTComConfig config) {
        Log.i(TAG, config.getName() + " " + config.getVersion() + ": crash monitor on");
    }

    public static void reportSuccess(Context context, RAFTComConfig config, String key, boolean success) {
        Log.i(TAG, config.getName() + " " + config.getVersion() + ": " + key + "=" + success);
    }

    public static void reportAvg(Context context, RAFTComConfig config, String key, long value) {
        Log.i(TAG, config.getName() + " " + config.getVersion() + ": " + key + "=" + value);
    }
}
