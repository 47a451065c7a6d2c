/*
 * Routes live-module log lines into the host app's logger at warning level.
 */
package com.tencent.news.live.common.hostUtils

import com.tencent.news.log.LogFacade

// 接入应用层的log工具类
object HostLogUtils {
    @JvmStatic
    fun log(tag: String, msg: String?) {
        LogFacade.warnMessage(tag, msg)
    }
}
