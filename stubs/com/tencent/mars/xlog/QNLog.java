package com.tencent.mars.xlog;

import android.util.Log;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the outside mars xlog library's log front end, which writes compressed,
 * encrypted log files natively. Here every entry goes to android.util.Log under its tag, with the
 * name of the instance it was written to; appenders are only counted, no file is written.
 */
public class QNLog {

    private static final AtomicLong sNextInstance = new AtomicLong(1);
    private static final java.util.Map<Long, String> sInstanceNames = new java.util.concurrent.ConcurrentHashMap<>();
    private static volatile Xlog sLogImp;
    private static volatile boolean sConsoleLogOpen;
    private static volatile boolean sAppenderOpen;

    public static void setLogImp(Xlog imp) {
        sLogImp = imp;
    }

    public static void setConsoleLogOpen(boolean open) {
        sConsoleLogOpen = open;
    }

    public static void appenderOpen(int logMode, int compressMode, String cacheDir, String logDir, String namePrefix,
                                    int encryptMode, String pubKey) {
        sAppenderOpen = true;
        sInstanceNames.put(0L, namePrefix);
    }

    public static long openNewInstance(int logMode, int compressMode, String cacheDir, String logDir, String namePrefix,
                                       int encryptMode, String pubKey) {
        long id = sNextInstance.getAndIncrement();
        sInstanceNames.put(id, namePrefix);
        return id;
    }

    public static void setMaxAliveTime(long instanceId, long aliveSeconds) {
    }

    public static void appenderClose() {
        sAppenderOpen = false;
    }

    public static void appenderFlushSync(long instanceId, boolean sync) {
    }

    public static void log(long instanceId, int level, String tag, long timeMillis, String msg) {
        if (sLogImp == null && !sConsoleLogOpen) {
            return;
        }
        String name = sInstanceNames.get(instanceId);
        String text = name == null ? msg : "[" + name + "] " + msg;
        switch (level) {
            case Xlog.LEVEL_VERBOSE:
                Log.v(tag, text);
                break;
            case Xlog.LEVEL_DEBUG:
                Log.d(tag, text);
                break;
            case Xlog.LEVEL_INFO:
                Log.i(tag, text);
                break;
            case Xlog.LEVEL_WARNING:
                Log.w(tag, text);
                break;
            case Xlog.LEVEL_ERROR:
            case Xlog.LEVEL_FATAL:
                Log.e(tag, text);
                break;
            default:
                break;
        }
    }
}
