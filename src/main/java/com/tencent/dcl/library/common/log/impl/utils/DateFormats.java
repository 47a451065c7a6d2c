/*
 * Keeps one SimpleDateFormat per thread, because the class is not thread-safe; hourFormat prints
 * the trailing zeros as literal text.
 */
package com.tencent.dcl.library.common.log.impl.utils;

import java.text.SimpleDateFormat;

public final class DateFormats {

    public static final ThreadLocal<SimpleDateFormat> hourFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            // An hour 14 at any minute prints as ...140000, so every time in that hour maps to the
            // same string.
            return new SimpleDateFormat("yyyyMMddHH0000");
        }
    };

    static {
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            public SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyyMMddHHmmssSSS");
            }
        };
    }

}
