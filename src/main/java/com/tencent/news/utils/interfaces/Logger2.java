package com.tencent.news.utils.interfaces;

import java.util.Locale;

/**
 * The log sink that the utils layer writes to through AppEnv.getLogger(); the app hands in an
 * implementation that writes to its log files (see AppEnv.Builder).
 */
public interface Logger2 {

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);

    void d(String tag, String msg);

    /**
     * Writes a warning built from format and args.
     */
    void warnFormatted(String tag, String format, Object... args);

    /**
     * Writes a line built from format and args, as an error when isError is true.
     */
    void logFormatted(boolean isError, String tag, String format, Object... args);

    // The forms below are the names callers use; each one lands in the methods above.

    default void debug(String tag, String format, Object... args) {
        d(tag, format(format, args));
    }

    default void info(String tag, String format, Object... args) {
        i(tag, format(format, args));
    }

    default void error(String tag, String msg, Throwable throwable) {
        e(tag, msg, throwable);
    }

    default void log(String tag, String format, Object... args) {
        logFormatted(false, tag, format, args);
    }

    default void log(boolean isError, String tag, String format, Object... args) {
        logFormatted(isError, tag, format, args);
    }

    default void printf(String tag, String format, Object... args) {
        logFormatted(false, tag, format, args);
    }

    /**
     * Writes the warning only when condition holds.
     */
    default void warnIf(boolean condition, String tag, String format, Object... args) {
        if (condition) {
            warnFormatted(tag, format, args);
        }
    }

    /**
     * String.format with args, or the text as it is when there are no args; a format that does
     * not match its args gives the text followed by the args.
     */
    static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.getDefault(), format, args);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(format);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }
}
