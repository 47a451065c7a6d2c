package com.tencent.ams.mosaic.utils;

import android.util.Log;

import com.tencent.ams.mosaic.MosaicConfig;

/**
 * The dynamic ad engine's log: lines go to the host's log support when one is set
 * (MosaicConfig.setLogSupport), else to the Android log.
 */
public final class MLog {

    private MLog() {
    }

    public static void d(String tag, String msg) {
        MosaicConfig.LogSupport support = MosaicConfig.getInstance().getLogSupport();
        if (support != null) {
            support.d(tag, msg);
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        MosaicConfig.LogSupport support = MosaicConfig.getInstance().getLogSupport();
        if (support != null) {
            support.i(tag, msg);
        } else {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        MosaicConfig.LogSupport support = MosaicConfig.getInstance().getLogSupport();
        if (support != null) {
            support.e(tag, msg, e);
        } else {
            Log.e(tag, String.valueOf(msg), e);
        }
    }
}
