/*
 * Interceptor that, before passing a request down the chain, builds ad request data from the
 * article id and item and adds its string form to the request config.
 */
package com.tencent.news.module.webdetails.webpage.datamanager

import com.tencent.news.api.RequestParamHelper
import com.tencent.news.model.pojo.Item
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.interceptor.RequestInterceptor

class DetailAdRequestInterceptor(
    var articleId: String,
    var newsItem: Item
) : RequestInterceptor {
    override fun <T> intercept(chain: RequestInterceptor.Chain<T>): CommandResult<T> {
        val request: TNRequest<T> = chain.request()
        val jsonObject = buildDetailAdReqData(articleId, newsItem)
        // When the builder returns null, the request proceeds unchanged.
        if (jsonObject != null) {
            RequestParamHelper.addAdReqData(request.config, jsonObject.toString())
        }
        return chain.proceed(request)
    }
}
