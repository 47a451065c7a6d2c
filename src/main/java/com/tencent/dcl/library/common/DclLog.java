/*
 * Forwards each level's call to L with "dcl-common" as the business name. A message is dropped
 * when L has no writer or the level's mask bit is clear. An empty tag makes L throw, as does an
 * empty message everywhere except the Throwable form of e.
 */
package com.tencent.dcl.library.common;

import com.tencent.dcl.library.common.log.api.L;

public class DclLog {

    public static final String MODULE_ID = "dcl-common";

    public static void e(String tag, String msg) {
        L.e(tag, msg, MODULE_ID);
    }

    public static void e(String tag, String msg, Throwable thr) {
        L.e(tag, msg, thr, MODULE_ID);
    }

    public static void i(String tag, String msg) {
        L.i(tag, msg, MODULE_ID);
    }

    public static void v(String tag, String msg) {
        L.v(tag, msg, MODULE_ID);
    }

    public static void d(String tag, String msg) {
        L.d(tag, msg, MODULE_ID);
    }

    public static void w(String tag, String msg) {
        L.w(tag, msg, MODULE_ID);
    }
}
