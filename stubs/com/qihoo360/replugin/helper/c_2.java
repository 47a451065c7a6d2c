// Stand-in for RePlugin (outside code, not served): the framework's log helper, writing to the Android log.
package com.qihoo360.replugin.helper;

import android.util.Log;

public class c_2 {

    public static void ʻ(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void ʼ(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
