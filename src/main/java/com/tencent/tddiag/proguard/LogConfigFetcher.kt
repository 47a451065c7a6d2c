/*
 * Asks the server for the log configuration. It builds a ReqGetLogConfig stamped with a fresh
 * sequence number and the server time, serializes it once, derives headers from that exact JSON,
 * posts it and parses the reply into RspGetLogConfig.
 */
package com.tencent.tddiag.proguard

import com.google.gson.JsonSyntaxException
import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.ReqGetLogConfig
import com.tencent.tddiag.protocol.RspGetLogConfig
import com.tencent.tddiag.util.DiagLogger
import com.tencent.tddiag.util.RequestUtil

internal object LogConfigFetcher {

    fun fetchLogConfig(appId: String, appKey: String, clientInfo: ClientInfo, isColorState: Boolean, version: String): RspGetLogConfig {
        val request = ReqGetLogConfig()
        request.let {
            it.clientInfo = clientInfo
            it.isColorState = isColorState
            it.seq = RequestUtil.nextRequestId()
            it.timestamp = RequestUtil.getServerTime()
            it.version = version
        }
        val requestJson = RequestUtil.toJson(request)
        // The headers are computed from the same string that is posted, so the body must not be
        // serialized again after this point.
        val headers = RequestUtil.signHeaders(appId, appKey, requestJson)
        DiagLogger.info("tddiag.config", "getLogConfig req=$requestJson")
        val responseJson = RequestUtil.post(
            "log_config/trpc.rconfig.log_task_svr.GetLogConfigService/GetLogConfig",
            headers,
            requestJson,
        )
        DiagLogger.info("tddiag.config", "getLogConfig rsp=$responseJson")
        try {
            return RequestUtil.fromJson(responseJson, RspGetLogConfig::class.java)
        } catch (e: JsonSyntaxException) {
            // Rethrown as the same exception type with the raw response appended; errors thrown by
            // post propagate unchanged.
            throw JsonSyntaxException("${e.message} rsp=$responseJson")
        }
    }
}
