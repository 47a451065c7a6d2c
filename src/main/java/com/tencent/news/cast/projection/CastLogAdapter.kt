/*
 * Routes the cast SDK's LogAdapter calls into the app's CastLogger singleton. Each level method
 * passes the tag and message on unchanged and returns 0, and log sends its pair to CastLogger's
 * flush.
 */
package com.tencent.news.cast.projection

import com.lanvenex.icsdk.common.LogAdapter
import com.tencent.news.cast.CastLogger

object CastLogAdapter: LogAdapter {
    override fun v(tag: String?, msg: String?): Int {
        CastLogger.instance.logWarn(tag, msg)
        return 0
    }

    override fun d(tag: String?, msg: String?): Int {
        CastLogger.instance.logInfo(tag, msg)
        return 0
    }

    override fun i(tag: String?, msg: String?): Int {
        CastLogger.instance.logDebug(tag, msg)
        return 0
    }

    override fun w(tag: String?, msg: String?): Int {
        CastLogger.instance.logForce(tag, msg)
        return 0
    }

    override fun e(tag: String?, msg: String?): Int {
        CastLogger.instance.logError(tag, msg)
        return 0
    }

    /**
     * Not one of the LogAdapter overrides, so only code holding this object directly can reach it.
     */
    fun log(tag: String?, msg: String?) {
        CastLogger.instance.flush(tag, msg)
    }
}
