/*
 * Routes prebind log messages for list item holders. Debug messages, including lazily built ones,
 * are accepted and dropped. Errors go to LogFacade under a prefixed tag.
 */
package com.tencent.news.framework.list.prebind

import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.log.LogFacade

object PreBindLogger {

    private const val TAG = "VhPreBind"

    /**
     * msg 由 lambda 提供的 debug 版本：求值 [msgProvider] 后交给 [logDebug]。
     */
    @JvmStatic
    inline fun logLazy(tag: String, holder: ListItemHolder?, msgProvider: () -> String) {
        logDebug(tag, holder, msgProvider())
    }

    @JvmStatic
    fun logDebug(tag: String, holder: ListItemHolder?, msg: String) {
        // debug 日志不输出
    }

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String, holder: ListItemHolder?, msg: String, throwable: Throwable? = null) {
        // The tag becomes VhPreBind/<tag>, and the message is the mode from getPreBindMode, the
        // text and the holder's string form, joined by colons.
        LogFacade.errorWithThrowable("$TAG/$tag", "${getPreBindMode(holder)}:$msg:$holder", throwable)
    }
}
