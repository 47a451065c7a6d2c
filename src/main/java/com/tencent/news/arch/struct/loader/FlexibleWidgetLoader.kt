/*
 * Turns a DataRequest into a request builder whose result is a parsed StructPageWidget. It tries
 * the sources in a fixed order. First it rejects invalid requests. For query types 0 and 2 in
 * debug builds, it tries a local integration-test JSON. Next it serves inline local widget data.
 * Otherwise it builds a POST request to host plus service. In debug builds, per-channel debug
 * settings can change the host and add routing headers. The request's own reqdata and the
 * recommended city code are added again at send time by an interceptor. The response JSON then
 * goes through the caller's hook or the default parser.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.arch.IntegrationTestHelper.loadWithTestOverride
import com.tencent.news.arch.struct.StructWidgetLog
import com.tencent.news.arch.struct.parseStructPageWithReport
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.core.page.model.DataRequest
import com.tencent.news.core.page.model.hasWidgetList
import com.tencent.news.core.page.model.isValidRequest
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.network.HostConfig
import com.tencent.news.qnchannel.api.ChannelInfoUtils
import com.tencent.news.qnchannel.api.channelInfo
import com.tencent.news.utils.AppFeatureFlags
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder
import com.tencent.renews.network.base.interceptor.RequestInterceptor

/**
 * Always returns null outside debug mode. Channel keys starting with "news_news_adtest" read
 * "channel/<channelKey>.json". "news_news_top" reads "integration_list.json", but only when the
 * integration test flag is on and the channel has no page key. Any other case returns null, so
 * callers fall through to their normal source.
 */
fun buildIntegrationTestRequest(model: IChannelModel, jsonParserHook: ((TNRequestBuilder<*>, String) -> StructPageWidget?)? = null): IntegrationTestModeRequestBuilder? {
    return if (AppUtil.isDebugMode()) {
        if (model.channelKey.startsWith("news_news_adtest")) {
            IntegrationTestModeRequestBuilder(model, "channel/${model.channelKey}.json", jsonParserHook)
        } else if (AppFeatureFlags.isIntegrationTestMode() && "news_news_top" == model.channelKey && model.channelPageKey.isNullOrEmpty()) {
            //只有新闻首页不带参数的时候，才走缓存文件
            IntegrationTestModeRequestBuilder(model, "integration_list.json", jsonParserHook)
        } else {
            null
        }
    } else {
        null
    }
}

/**
 * 展开一个 [DataRequest]
 */
fun DataRequest.buildPageRequest(
    model: IChannelModel,
    queryType: Int,
    reqData: Map<String, String>,
    jsonParserHook: ((TNRequestBuilder<*>, String) -> StructPageWidget?)? = null
): TNRequestBuilder<StructPageWidget>? {
    // An invalid request gives no builder at all, so callers must handle null.
    if (!isValidRequest(this)) return null

    val channel = model.channelKey

    //queryType 为 0 或 2 时，优先尝试集成测试的本地 json
    if (queryType == 0 || queryType == 2) {
        // A non-null test builder replaces both the local and the network paths.
        buildIntegrationTestRequest(model, jsonParserHook)?.let { return it }
    }

    // Local requests need a non-empty widget list; a local type without one falls through to the
    // network path below.
    if ("local" == type && hasWidgetList(local_data)) {
        return LocalRequestBuilder(this)
    }

    val channelInfo = model.channelInfo

    //请求路径
    var requestUrl = host.takeUnless { it.isNullOrBlank() } ?: getDefaultHost()
    if (AppUtil.isDebugMode()) {
        if (!ChannelInfoUtils.getDebugHost(channelInfo).isNullOrBlank()) {
            requestUrl = ChannelInfoUtils.getDebugHost(channelInfo).orEmpty()
        }
    }
    // Only one trailing slash is removed before service is appended, so hosts "h/" and "h" give
    // the same URL.
    requestUrl = requestUrl.removeSuffix("/") + service

    val pageRequest = TNRequest.PostRequest<StructPageWidget>(requestUrl)

    if (AppUtil.isDebugMode()) {
        val requestDomain = ChannelInfoUtils.getDebugRequestDomain(channelInfo)
        val requestIp = ChannelInfoUtils.getDebugRequestIp(channelInfo)

        if (!requestDomain.isNullOrBlank() && !requestIp.isNullOrBlank()) {
            // Routing headers are added only when both the debug domain and the debug IP are
            // non-blank.
            pageRequest.addTNInterceptor(object : RequestInterceptor {
                override fun <T> intercept(chain: RequestInterceptor.Chain<T>): CommandResult<T> {
                    val request = chain.request()
                    request.config.addHeaders("Request-Domain", requestDomain)
                    request.config.addHeaders("Request-Ip", requestIp)
                    return chain.proceed(request)
                }
            })
        }
    }

    // Caller-supplied params go in before the request's own reqdata. The interceptor below adds
    // reqdata again when the request is sent.
    pageRequest.addBodyParams(reqData)
    pageRequest.addBodyParams(reqdata)
    pageRequest.addTNInterceptor(createRequestInterceptor(this))

    //json 中解析出 StructPageWidget
    return pageRequest.jsonParser { raw_data ->
        loadWithTestOverride(model.getDetailItem(), raw_data) {
            // A non-null hook result wins; when the hook is missing or returns null, the default
            // parser runs with this queryType.
            val widget = jsonParserHook?.invoke(pageRequest, it) ?: parseStructPageWithReport(queryType, model, it)
            StructWidgetLog.logWidgetList(channel, widget.allWidgets)
            widget
        }
    }
}

/**
 * The params are added inside intercept, so the city code is read each time the request is sent,
 * not when it is built.
 */
fun createRequestInterceptor(request: DataRequest): RequestInterceptor {
    return object : RequestInterceptor {
        override fun <T> intercept(chain: RequestInterceptor.Chain<T>): CommandResult<T> {
            val req = chain.request()
            req.config.addBodyParams(request.reqdata)

            //城市配置
            req.config.addBodyParams("adcode", RecommendCityProvider.getRecommendCityCode())
            return chain.proceed(req)
        }
    }
}

fun getDefaultHost(): String {
    return HostConfig.getUrls().getRHost()
}
