/*
 * Runs after the standard return-code handling on each response. When the switch is on and the
 * request carries the pre-request tag, it stores the request through PreRequestManager, if its URL
 * path is configured.
 */
package com.tencent.news.network.prerequest

import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.processor.RetCodeProcessor

/**
 * 请求处理，保存需要进行预请求的请求
 */
class PreRequestProcessor : RetCodeProcessor() {

    /**
     * These are the paths this processor instance has already saved. Each path is saved at most
     * once per instance, and later responses for it are skipped.
     */
    private var requestedCgis: MutableList<String> = arrayListOf()

    override fun process(request: TNRequest<Any>?, result: Any?, message: String?) {
        // The base processing always runs first, even when pre-requests are off.
        super.process(request, result, message)
        if (!isPreRequestEnabled()) {
            return
        }
        if (request == null || !request.isPreRequest()) {
            return
        }
        trySaveRequest(request)
    }

    private fun trySaveRequest(request: TNRequest<Any>) {
        // 读取响应体
        request.result?.builder?.response?.body()?.string()
        // A request without a URL string is not saved.
        val url = request.urlString ?: return
        request.handleRequestUrl { preRequestConfig ->
            if (requestedCgis.contains(preRequestConfig.cgi)) {
                return@handleRequestUrl
            }
            requestedCgis.add(preRequestConfig.cgi)
            // The entity combines the configured path and maxAge with the full URL and copies of
            // the request's body and URL parameters, plus its header.
            val preRequestEntity = PreRequestEntity(preRequestConfig.cgi, url, preRequestConfig.maxAge, request.config.copyBodyParams(), request.config.copyUrlParams(), request.config.header)
            PreRequestManager.savePreRequestEntity(preRequestEntity)
        }
    }
}
