/*
 * Contract for sinks that receive warning messages from the logger.
 */
package com.tencent.news.handy.log

interface LogWriter {
    fun warn(msg: String)
}
