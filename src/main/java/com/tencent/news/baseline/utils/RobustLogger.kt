package com.tencent.news.baseline.utils

import com.tencent.news.baseline.annotation.RobustInternalApi
import com.tencent.news.baseline.di.BaselineLogger
import com.tencent.news.baseline.di.LogSinkFactory
import com.tencent.news.baseline.di.RobustServiceLocator

@RobustInternalApi
object RobustLogger {

    /**
     * Resolved once, when the object is first initialised; if the service registers a logger
     * later, it is not picked up, and the factory sink stays in use.
     */
    val logger: BaselineLogger =
        RobustServiceLocator.getService()?.getLogger() ?: LogSinkFactory.create()

    fun debug(tag: String, msg: String, e: Throwable? = null) {
        // Every tag gets a "Robust." prefix, e.g. "ParcelUtil" becomes "Robust.ParcelUtil".
        logger.d("Robust.$tag", msg, e)
    }

    fun debugLazy(tag: String, msg: ()->String, e: Throwable? = null) {
        // The lambda is evaluated on every call, before the log level is checked, so it does not
        // save the cost of building the message.
        debug(tag, msg(), e)
    }

    fun error(tag: String, msg: String, e: Throwable? = null) {
        logger.e("Robust.$tag", msg, e)
    }

    fun info(tag: String, msg: String, e: Throwable? = null) {
        logger.i("Robust.$tag", msg, e)
    }

    fun infoLazy(tag: String, msg: ()->String, e: Throwable? = null) {
        info(tag, msg(), e)
    }

    /** The sink has no verbose level: verbose lines go out at debug level. */
    fun verbose(tag: String, msg: String, e: Throwable? = null) {
        debug(tag, msg, e)
    }

    /** The sink has no warning level: warnings go out at info level, which the sink always keeps. */
    fun warn(tag: String, msg: String, e: Throwable? = null) {
        info(tag, msg, e)
    }

    fun warnLazy(tag: String, msg: ()->String) {
        warn(tag, msg())
    }

    fun errorLazy(tag: String, msg: ()->String) {
        error(tag, msg())
    }
}
