/*
 * Routes tagged messages to the platform's primary or secondary logger and prefixes each tag with
 * the logger's name. Nothing is logged when that logger is absent.
 */
package com.tencent.news.core.list.trace

import com.tencent.news.core.platform.getPrimaryLogger
import com.tencent.news.core.platform.getSecondaryLogger

open class TraceLogger(val name: String) {
    /**
     * The logger itself, as callers read it (ChannelTrace.logger.logDebug(...)).
     */
    val logger: TraceLogger
        get() = this

    fun logDebug(tag: String, message: String) {
        // The tag becomes name/tag; for example, ChannelTrace with tag Load logs as
        // NewsChannel/Load.
        getPrimaryLogger()?.info("$name/$tag", message)
    }

    fun logInfo(tag: String, message: String) {
        getSecondaryLogger()?.info("$name/$tag", message)
    }

    fun logError(tag: String, message: String, throwable: Throwable?) {
        getSecondaryLogger()?.error("$name/$tag", message, throwable)
    }
}
