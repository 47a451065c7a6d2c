/*
 * Writes warnings and errors for the news detail screen through the AppEnv logger, with
 * "NewsDetail/" put in front of every tag. warnFormatted formats its arguments with
 * StringUtil.formatSafe and then passes the text to warn.
 */
package com.tencent.news.module.webdetails.detailcontent

import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.text.StringUtil

object NewsDetailLogger {
    /**
     * 日志常量
     */
    private const val _NewsDetail = "NewsDetail/"

    @JvmStatic
    fun warn(tag: String, msg: String) {
        AppEnv.getLogger().w("$_NewsDetail$tag", msg)
    }

    @JvmStatic
    fun warnFormatted(tag: String, msg: String, vararg args: Any) {
        warn(tag, StringUtil.formatSafe(msg, *args))
    }

    @JvmStatic
    fun error(tag: String, msg: String, e: Throwable?) {
        AppEnv.getLogger().e("$_NewsDetail$tag", msg, e)
    }

}
