package com.tencent.rmonitor.common.logger;

import android.util.Log;

/**
 * The monitor's log. Lines go to the printer set with {@link #setLogPrinter(LogPrinter)}, or to logcat while none is set; verbose
 * lines only while {@link #verboseEnabled} is on.
 */
public class Logger {

    public static final Logger INSTANCE = new Logger();
    public static final Logger instance = INSTANCE;

    public static boolean verboseEnabled = false;

    private volatile LogPrinter printer;

    public void setLogPrinter(LogPrinter printer) {
        this.printer = printer;
    }

    public void v(String... args) {
        if (verboseEnabled) {
            print(LogState.VERBOSE, args);
        }
    }

    public void d(String... args) {
        print(LogState.DEBUG, args);
    }

    public void i(String... args) {
        print(LogState.INFO, args);
    }

    public void w(String... args) {
        print(LogState.WARN, args);
    }

    public void e(String... args) {
        print(LogState.ERROR, args);
    }

    public void exception(String tag, Throwable throwable) {
        print(LogState.ERROR, tag, Log.getStackTraceString(throwable));
    }

    public void exception(String tag, String message, Throwable throwable) {
        print(LogState.ERROR, tag, message, Log.getStackTraceString(throwable));
    }

    public void error(String tag, String message, Throwable throwable) {
        exception(tag, message, throwable);
    }

    private void print(LogState state, String... args) {
        LogPrinter current = printer;
        if (current != null) {
            current.print(state, args);
            return;
        }
        if (args == null || args.length == 0) {
            return;
        }
        String tag = args[0];
        StringBuilder message = new StringBuilder();
        for (int i = 1; i < args.length; i++) {
            message.append(args[i]);
        }
        switch (state) {
            case VERBOSE:
                Log.v(tag, message.toString());
                break;
            case DEBUG:
                Log.d(tag, message.toString());
                break;
            case INFO:
                Log.i(tag, message.toString());
                break;
            case WARN:
                Log.w(tag, message.toString());
                break;
            default:
                Log.e(tag, message.toString());
                break;
        }
    }
}
