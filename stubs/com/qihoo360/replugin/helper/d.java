// Stand-in for RePlugin (outside code, not served): the framework's warning log helper, writing to the Android log.
package com.qihoo360.replugin.helper;

import android.util.Log;

public class d {

    public static void ˆ(String tag, String msg, Throwable e) {
        Log.w(tag, msg, e);
    }
}
