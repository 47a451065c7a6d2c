/*
 * Forwards RFix log calls to LogUtils. v, d, i and two-argument w go to logInfo, and both
 * throwable variants go to logError.
 */
package com.tencent.news.rfix

import com.tencent.news.utils.LogUtils
import com.tencent.rfix.loader.log.IRFixLog

class RFixLogImpl : IRFixLog {
    override fun v(tag: String?, message: String?) {
        LogUtils.logInfo(tag, message)
    }

    override fun d(tag: String?, message: String?) {
        LogUtils.logInfo(tag, message)
    }

    override fun i(tag: String?, message: String?) {
        LogUtils.logInfo(tag, message)
    }

    override fun w(tag: String?, message: String?) {
        LogUtils.logInfo(tag, message)
    }

    override fun w(tag: String?, message: String?, ex: Throwable?) {
        LogUtils.logError(tag, message, ex)
    }

    override fun e(tag: String?, message: String?) {
        LogUtils.logWarn(tag, message)
    }

    override fun e(tag: String?, message: String?, ex: Throwable?) {
        LogUtils.logError(tag, message, ex)
    }
}
