/*
 * Implements the shared AppNetwork interface on top of the app's TNRequest builders, and
 * registerNetworkHandler installs it in ApiRegistry. Each of get, post and send builds a request
 * from the NetworkBuilder url and params. It then applies the common options: global params
 * toggle, read timeout, off-main responses and a response callback. Finally it submits the request
 * and wraps it in CommandHandle. get asks for an event stream and uses ObjectResponseCallback to
 * deliver the body line by line. post and send use StringResponseCallback, which delivers the
 * whole body once.
 */
package com.tencent.news.kmm

import com.tencent.news.core.platform.ApiRegistry
import com.tencent.news.core.platform.api.AppNetwork
import com.tencent.news.core.platform.api.NetworkBuilder
import com.tencent.news.core.platform.api.NetworkRequest2
import com.tencent.news.http.JsonBodyRequest
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder

internal val networkHandler: AppNetwork = object : AppNetwork {

    override fun get(builder: NetworkBuilder): NetworkRequest2 {
        // The Any-typed builder pairs with ObjectResponseCallback, which reads the raw bodySource
        // instead of parsed data.
        return JsonBodyRequest<Any>(builder.url)
            .addParamsAny(builder.params ?: emptyMap())
            .addHeaders("Accept", "text/event-stream")
            .configureBodyRequest(builder)
            .submit()
            .let(::CommandHandle)
    }

    override fun post(builder: NetworkBuilder): NetworkRequest2 {
        return TNRequest
            .PostRequest<String>(builder.url)
            .addBodyParams(builder.params?.mapValues { it.value.toString() })
            .configureRequest(builder)
            .submit()
            .let(::CommandHandle)
    }

    override fun send(builder: NetworkBuilder): NetworkRequest2 {
        return JsonBodyRequest<String>(builder.url)
            .addParamsAny(builder.params ?: emptyMap())
            .configureRequest(builder)
            .submit()
            .let(::CommandHandle)
    }
}

private fun TNRequestBuilder<String>.configureRequest(builder: NetworkBuilder): TNRequestBuilder<String> {
    return configureStringRequest(builder)
}

private fun TNRequestBuilder<Any>.configureBodyRequest(builder: NetworkBuilder): TNRequestBuilder<Any> {
    return configureObjectRequest(builder)
}

private fun TNRequestBuilder<String>.configureStringRequest(builder: NetworkBuilder): TNRequestBuilder<String> {
    // needGlobalParams true gives disableParams(false), so the global params stay on the request.
    disableParams(!builder.needGlobalParams)
        .readTimeout(builder.readTimeout)
        .jsonParser { it: String -> it }
        .responseOnMain(false)
        .response(StringResponseCallback(builder.onResponse))

    return this
}

private fun TNRequestBuilder<Any>.configureObjectRequest(builder: NetworkBuilder): TNRequestBuilder<Any> {
    disableParams(!builder.needGlobalParams)
        .readTimeout(builder.readTimeout)
        .responseOnMain(false)
        .response(ObjectResponseCallback(builder.onResponse))

    return this
}

fun registerNetworkHandler() {
    ApiRegistry.instance.setShareApi(networkHandler)
}
