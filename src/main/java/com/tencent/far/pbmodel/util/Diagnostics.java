package com.tencent.far.pbmodel.util;

/**
 * Warnings about conversions that went through but look wrong.
 */
public class Diagnostics {

    public static void warn(String msg) {
        PbLog.w(msg);
    }
}
