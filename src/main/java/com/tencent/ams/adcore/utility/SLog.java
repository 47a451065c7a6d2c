/*
 * Writes tagged log messages, routing each one either to a host-supplied LogSupport or to
 * android.util.Log. Every level method first asks enableXLog. Host routing requires
 * setEnableLogPrintOutside(true), a LogSupport from the host's AdCoreServiceHandler, and internal
 * logging being off. Otherwise a message goes to logcat only when enableLog is set, and is dropped
 * when it is not. Tags always get the AD_TAG prefix, and depending on AdCoreConfig's XLog level,
 * debug and verbose messages sent to the host may be raised to info.
 */
package com.tencent.ams.adcore.utility;

import android.util.Log;

import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;

/**
 * 打印日志的工具类
 *
 */
public class SLog {
    private static final String AD_TAG = "TENCENT_AMS_";

    /**
     * Public and set by setDebug; while true it disables host routing, so messages go to logcat
     * instead.
     */
    public static boolean enableLog = false;
    private static boolean enableToast = false;
    /**
     * Stored on the first non-null lookup and never cleared, so a later change in the host's
     * handler is not picked up.
     */
    private static AdCoreServiceHandler.LogSupport logSupport = null;
    private static boolean enableLogPrintOutside = false;
    private static boolean hasReadXLogConfig = false;

    /**
     * Switches logcat output and the toast flag together; switching on also turns off host routing
     * through enableXLog.
     */
    public static void setDebug(boolean isDebug) {
        enableLog = isDebug;
        enableToast = isDebug;
        Log.d(AD_TAG, "setDebug, enableLog" + enableLog + ", enableToast: " + enableToast);
    }

    public static boolean isDebug() {
        return enableLog;
    }

    public static void setEnableLogPrintOutside(boolean enable) {
        enableLogPrintOutside = enable;
    }

    public static void d(String text) {
        if (enableXLog()) {
            d_file(AD_TAG, text);
        } else if (enableLog) {
            // Appending "" turns a null text into "null", since android.util.Log throws on a null
            // message.
            Log.d(AD_TAG, text + "");
        }
    }

    public static void d(String tag, String text) {
        if (enableXLog()) {
            d_file(AD_TAG + tag, text);
        } else if (enableLog) {
            Log.d(AD_TAG + tag, text + "");
        }
    }

    public static void e(String text) {
        if (enableXLog()) {
            e_file(AD_TAG, text, null);
        } else if (enableLog) {
            Log.e(AD_TAG, text + "");
        }
    }

    public static void e(String tag, String text) {
        if (enableXLog()) {
            e_file(AD_TAG + tag, text, null);
        } else if (enableLog) {
            Log.e(AD_TAG + tag, text + "");
        }
    }

    public static void e(String text, Throwable throwable) {
        if (enableXLog()) {
            e_file(AD_TAG, text, throwable);
        } else if (enableLog) {
            Log.e(AD_TAG, text + "", throwable);
        }
    }

    public static void e(String tag, String text, Throwable throwable) {
        if (enableXLog()) {
            e_file(AD_TAG + tag, text, throwable);
        } else if (enableLog) {
            Log.e(AD_TAG + tag, text + "", throwable);
        }
    }

    public static void i(String text) {
        if (enableXLog()) {
            i_file(AD_TAG, text);
        } else if (enableLog) {
            Log.i(AD_TAG, text + "");
        }
    }

    public static void i(String tag, String text) {
        if (enableXLog()) {
            i_file(AD_TAG + tag, text);
        } else if (enableLog) {
            Log.i(AD_TAG + tag, text + "");
        }
    }

    public static void v(String text) {
        if (enableXLog()) {
            v_file(AD_TAG, text);
        } else if (enableLog) {
            Log.v(AD_TAG, text + "");
        }
    }

    public static void v(String tag, String text) {
        if (enableXLog()) {
            v_file(AD_TAG + tag, text);
        } else if (enableLog) {
            Log.v(AD_TAG + tag, text + "");
        }
    }

    public static void w(String text) {
        if (enableXLog()) {
            w_file(AD_TAG, text);
        } else if (enableLog) {
            Log.w(AD_TAG, text + "");
        }
    }

    public static void w(String tag, String text) {
        if (enableXLog()) {
            w_file(AD_TAG + tag, text);
        } else if (enableLog) {
            Log.w(AD_TAG + tag, text + "");
        }
    }

    public static void w(String tag, String text, Throwable throwable) {
        if (enableXLog()) {
            // The stack trace is appended to the text because the host's w takes no throwable;
            // getStackTraceString gives "" for a null throwable.
            w_file(AD_TAG + tag, text + "\n" + Log.getStackTraceString(throwable));
        } else if (enableLog) {
            Log.w(AD_TAG + tag, text + "\n" + Log.getStackTraceString(throwable));
        }
    }

    public static void toast(String text) {
    }

    /**
     * In a debug unit-test run this returns null without caching anything, so direct *_file calls
     * do nothing there.
     */
    private static AdCoreServiceHandler.LogSupport logSupport() {
        AdCoreServiceHandler adCoreServiceHandler =
                AppAdCoreConfig.getInstance().getAdServiceHandler();
        if (isDebug() && adCoreServiceHandler != null && adCoreServiceHandler.isUnitTest()) {
            // 单元测试环境，不输出到文件
            return null;
        }

        // The lookup is lazy and waits until a handler exists; after that the cached support is
        // reused.
        if (logSupport == null && adCoreServiceHandler != null) {
            logSupport = adCoreServiceHandler.getLogSupport();
        }
        return logSupport;
    }

    public static void d_file(String tag, String text) {
        AdCoreServiceHandler.LogSupport support = logSupport();
        if (support == null) {
            return;
        }

        // With an XLog level of 3 or lower, debug messages are sent as info; above 3 they stay
        // debug, so level 3 calls support.i.
        if (getXLogLevel() <= 3) {
            support.i(tag, text);
        } else {
            support.d(tag, text);
        }
    }

    public static void e_file(String tag, String text, Throwable throwable) {
        AdCoreServiceHandler.LogSupport support = logSupport();
        if (support == null) {
            return;
        }

        support.e(tag, text, throwable);
    }

    public static void i_file(String tag, String text) {
        AdCoreServiceHandler.LogSupport support = logSupport();
        if (support == null) {
            return;
        }
        support.i(tag, text);
    }

    public static void v_file(String tag, String text) {
        AdCoreServiceHandler.LogSupport support = logSupport();
        if (support == null) {
            return;
        }
        // The same rule for verbose, at a threshold of 2: level 2 or lower sends info, and level 3
        // or higher sends verbose.
        if (getXLogLevel() <= 2) {
            support.i(tag, text);
        } else {
            support.v(tag, text);
        }
    }

    public static void w_file(String tag, String text) {
        AdCoreServiceHandler.LogSupport support = logSupport();
        if (support == null) {
            return;
        }
        support.w(tag, text);
    }

    /**
     * 是否启用XLog，必须满足三个条件
     * 1. 接入方打开了log输入开关
     * 2. AdCore内部没有启用输出日志
     * 3. 接入方的AdServiceHandler中实现了getLogSupport
     */
    public static boolean enableXLog() {
        // The outside-print flag is checked first, so when it is off no handler lookup happens on
        // each log call.
        return enableLogPrintOutside && logSupport() != null && !enableLog;
    }

    private static int getXLogLevel() {
        return AdCoreConfig.getInstance().getXLogLevel();
    }
}
