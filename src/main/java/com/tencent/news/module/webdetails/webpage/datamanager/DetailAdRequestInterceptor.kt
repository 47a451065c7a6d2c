package com.tencent.news.module.webdetails.webpage.datamanager

import com.tencent.news.api.AdRequestHelper
import com.tencent.news.model.pojo.Item
import com.tencent.renews.network.base.command.Request
import com.tencent.renews.network.base.command.Response
import com.tencent.renews.network.base.interceptor.Interceptor

class DetailAdRequestInterceptor(
    var articleId: String,
    var newsItem: Item
) : Interceptor {
    override fun <T> intercept(chain: Interceptor.Chain<T>): Response<T> {
        val request: Request<T> = chain.request()
        // Ad data is added only when building it returns non-null; the request is sent either way.
        val jsonObject = buildDetailAdReqData(articleId, newsItem)
        if (jsonObject != null) {
            AdRequestHelper.addAdReqData(request.config, jsonObject.toString())
        }
        return chain.proceed(request)
    }
}
