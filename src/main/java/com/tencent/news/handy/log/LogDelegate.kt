/*
 * Forwards warnings to a swappable writer, logcat by default.
 */
package com.tencent.news.handy.log

object LogDelegate : LogWriter {
    internal var delegate: LogWriter = LogcatLogger()

    override fun warn(msg: String) {
        delegate.warn(msg)
    }
}
