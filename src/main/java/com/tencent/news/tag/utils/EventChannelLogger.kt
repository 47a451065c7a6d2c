package com.tencent.news.tag.utils

import com.tencent.news.utils.LogUtils3

/**
 * Every message goes out at info level under the one fixed tag.
 */
object EventChannelLogger {
    fun log(msg: String) {
        LogUtils3.logInfo("EventChannelLog", msg)
    }
}
