/*
 * Default writer, sending each warning to Android logcat at warn level.
 */
package com.tencent.news.handy.log

import android.util.Log

internal class LogcatLogger : LogWriter {
    override fun warn(msg: String) {
        Log.w("\u00b7handy\u00b7", msg)
    }
}
