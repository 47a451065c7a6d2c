/*
 * Writes live subscription messages to the info log under one fixed tag.
 */
package com.tencent.news.ui.live

import com.tencent.news.utils.LogUtils

object LiveSubscribeLog {
    fun log(str: String) {
        LogUtils.logInfo("ListLiveSubscribe", str)
    }
}
