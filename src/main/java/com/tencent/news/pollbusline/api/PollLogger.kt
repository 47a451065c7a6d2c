/*
 * Logs info under NewsPullLogger, or "NewsPullLogger | tag" when tag is non-empty.
 */
package com.tencent.news.pollbusline.api

import com.tencent.news.utils.LogUtils

object PollLogger {
    fun log(msg: String, tag: String = "") {
        LogUtils.logInfo((if (tag.isEmpty()) "NewsPullLogger" else "NewsPullLogger | $tag"), msg)
    }
}
