package com.tencent.falco.base.libapi.log;

import android.util.Log;

/**
 * 直播SDK内的静态日志入口, 输出交给设置的{@link LogInterface}; 未设置时写到android日志
 */
public class Logger2 {

    public static volatile LogInterface sLogger = null;

    private static final LogInterface DEFAULT_LOGGER = new AndroidLog();

    public static void setLogger(LogInterface logInterface) {
        sLogger = logInterface;
    }

    /** The SDK's log service, as the start-up hands it on with the logger. */
    public static volatile LogApi sLogService = null;

    public static void setLogger(LogInterface logInterface, LogApi logService) {
        sLogger = logInterface;
        sLogService = logService;
    }

    public static LogApi getLogService() {
        return sLogService;
    }

    public static LogInterface getLogger() {
        LogInterface logger = sLogger;
        return logger != null ? logger : DEFAULT_LOGGER;
    }

    public static LogInterface getInstance() {
        return getLogger();
    }

    public static void v(String tag, String format, Object... args) {
        getLogger().v(tag, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        getLogger().d(tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        getLogger().i(tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        getLogger().w(tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        getLogger().e(tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        d(tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        i(tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        w(tag, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        e(tag, format, args);
    }

    /**
     * 不做格式化的普通日志
     */
    public static void log(String tag, String msg) {
        getLogger().i(tag, "%s", msg);
    }

    /**
     * 不做格式化的普通日志, 附带异常时一并输出
     */
    public static void log(String tag, String msg, Throwable throwable) {
        log(tag, msg);
        if (throwable != null) {
            printException(tag, throwable);
        }
    }

    public static void printException(Throwable throwable) {
        getLogger().printException(throwable);
    }

    public static void printException(String tag, Throwable throwable) {
        getLogger().printException(tag, throwable);
    }

    static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    /**
     * 未设置日志服务时的输出
     */
    static class AndroidLog implements LogInterface {

        @Override
        public void onCreate(android.content.Context context) {
        }

        @Override
        public void clearEventOutput() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void v(String tag, String format, Object... args) {
            Log.v(tag, format(format, args));
        }

        @Override
        public void d(String tag, String format, Object... args) {
            Log.d(tag, format(format, args));
        }

        @Override
        public void i(String tag, String format, Object... args) {
            Log.i(tag, format(format, args));
        }

        @Override
        public void w(String tag, String format, Object... args) {
            Log.w(tag, format(format, args));
        }

        @Override
        public void e(String tag, String format, Object... args) {
            Log.e(tag, format(format, args));
        }

        @Override
        public void printStackTrace(Throwable e) {
            Log.e("Logger2", Log.getStackTraceString(e));
        }

        @Override
        public void printException(Throwable e) {
            Log.e("Logger2", Log.getStackTraceString(e));
        }

        @Override
        public void printException(String tag, Throwable e) {
            Log.e(tag, Log.getStackTraceString(e));
        }
    }
}
