package com.tencent.rdelivery.reshub.report

import com.tencent.raft.standard.net.IRNetwork

/**
 * Turns how a download ended into a report result: success, an HTTP error (httpErrorCode) or any
 * other failure (failCode), with the downloader's code and message.
 */
object ReportErrorMapper {
    fun mapResult(info: IRNetwork.ResultInfo, failCode: Int, httpErrorCode: Int): ReportResult {
        val result = ReportResult()
        when (info.errorType) {
            IRNetwork.ResultInfo.ErrorType.SUCCESS -> return result
            IRNetwork.ResultInfo.ErrorType.HTTP_ERROR -> result.code = httpErrorCode
            else -> result.code = failCode
        }
        result.message = "${info.errorCode}: ${info.errorMessage}"
        return result
    }
}
