/*
 * Fetches the detail over the network through DetailServiceApi. It builds an item command,
 * attaches a DetailResponseCallback, parses the body with NewsDetailParser and submits it. If the
 * service is not registered, the ?. chain stops and the listener is never called.
 */
package com.tencent.news.ui.visitmode.repo

import com.tencent.news.api.NewsDetailParser
import com.tencent.news.detail.interfaces.DetailServiceApi
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.qnrouter.service.Services

internal class NetworkDetailRepo : SimpleNewsSource {
    override fun loadSimpleNews(params: WebDetailParams, listener: SimpleNewsRepoListener?) {
        Services.get(DetailServiceApi::class.java)?.createItemCommand(params.item, params.getSource(), null, false)
            ?.response(DetailResponseCallback(listener, params))
            ?.responseOnMain(false)
            ?.jsonParser { parseResponse(params, it) }
            ?.submit()
    }

    companion object {
        /**
         * Its return value is meant to reach DetailResponseCallback.onSuccess as the data that it
         * casts to SimpleNewsDetail.
         */
        private fun parseResponse(params: WebDetailParams, string: String?): Any? {
            return NewsDetailParser.parseSimpleNewsDetail(params.getSource(), string)
        }
    }
}
