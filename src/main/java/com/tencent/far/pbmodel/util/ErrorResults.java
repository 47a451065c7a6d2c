package com.tencent.far.pbmodel.util;

/**
 * Failed conversions: the failure is logged and null is returned as the field's value, so the
 * caller leaves the model field unset.
 */
public class ErrorResults {

    public static Object error(String msg) {
        PbLog.w(msg);
        return null;
    }

    public static Object report(String msg) {
        return error(msg);
    }

    public static Object unsupported(String msg) {
        return error("Unsupported: " + msg);
    }

    public static Object errorWithCause(String msg, Throwable cause) {
        return error(msg + " Cause: " + cause);
    }

    public static Object errorFrom(String msg, Throwable cause) {
        return errorWithCause(msg, cause);
    }

    public static Object wrapError(String msg, Throwable cause) {
        return errorWithCause(msg, cause);
    }
}
