/*
 * Writes info-level log messages under the fixed EventChannelLog tag.
 */
package com.tencent.news.tag.utils

import com.tencent.news.utils.LogUtils

object EventChannelLogger {
    fun log(msg: String) {
        LogUtils.logInfo("EventChannelLog", msg)
    }
}
