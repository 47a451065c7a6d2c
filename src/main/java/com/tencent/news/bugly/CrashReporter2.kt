/*
 * The contract for reporting crashes and exceptions, marked @Api. Callers report caught
 * exceptions, free-form exceptions or crash records, and can register a result callback and a
 * source of extra info.
 */
package com.tencent.news.bugly

import com.tencent.news.qnrouter.annotation.Api

/**
 * 异常上报接口
 */
@Api
interface CrashReporter2 {
    // 上报捕获到的异常
    fun reportCaughtException(tag: String, throwable: Throwable)

    // 上报异常及附带信息
    fun reportException(throwable: Throwable?, message: String?)

    /** 上报 crash 记录 */
    fun reportCrashRecord(
        reportType: String,
        crashInfo: String?,
        appVer: String?,
        crashCount: String?,
        isSilent: Boolean,
        needAttachment: Boolean,
    )

    /**
     * The callback's onResult gets a success flag, plus a nullable file path and result text.
     */
    fun setUploadCallback(uploadCallback: CrashUploadCallback)

    fun setExtraInfoProvider(extraInfoProvider: ExtraInfoProvider)
}
