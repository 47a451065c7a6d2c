/*
 * Fetches Lottie resources over HTTP for the Lottie extension. fetch builds an OkHttp request from
 * the state's URL on a new client for each call and enqueues it. FetchCallback then passes the
 * Lottie callback either the IOException or a FetchResponse holding the body stream, its length
 * and the URL. Network availability is always reported as true, and the stream hooks do nothing.
 */
package com.tencent.ilivesdk.newslottieservice

import com.airbnb.lottie.ext.FetchResponse
import com.airbnb.lottie.ext.network.FetchState
import com.airbnb.lottie.ext.network.NetworkProcessor
import com.airbnb.lottie.ext.network.FetchCallback as LottieFetchCallback
import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.okhttp3.Call
import com.tencent.okhttp3.Callback
import com.tencent.okhttp3.OkHttpClient
import com.tencent.okhttp3.Request
import com.tencent.okhttp3.Response
import java.io.IOException

/**
 * 自定义资源获取器实现
 */
class LottieHttpFetcher : NetworkProcessor {

    constructor(httpInterface : HttpInterface ) {
        this.httpInterface = httpInterface
    }

    lateinit var httpInterface : HttpInterface

    override fun fetch(state: FetchState?, callback: LottieFetchCallback?) {
        //自定义资源获取
        var httpdownloader = OkHttpClient.Builder().build()
        var httpbuilder = Request.Builder()
        // A null state or URL becomes an empty URL string here.
        var request = httpbuilder.url(state?.url.orEmpty()).build()
        // enqueue returns at once, and the FetchCallback methods run later on an OkHttp worker
        // thread rather than on the caller's thread.
        httpdownloader.newCall(request).enqueue(FetchCallback(callback, state))
    }

    public class FetchCallback(val callback : LottieFetchCallback?, val fetchState: FetchState?) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            if (callback != null) {
                callback?.onFailure(e)
            }
        }

        override fun onResponse(call: Call, response: Response?) {
            if (callback != null) {
                // With no body, the stream is null and the length is 0. If OkHttp does not know
                // the length it reports -1, which stays -1 after toInt. The stream is handed over
                // still open, for the Lottie side to read.
                callback?.onResponse(FetchResponse(response?.body()?.byteStream(), response?.body()?.contentLength()?.toInt() ?: 0,  fetchState?.url))
            }
        }

    }

    override fun isNetAvailable(): Boolean {
        //是否有网络
        return true
    }

    override fun onProcessStream() {
    }

    override fun onFailure(e: Throwable?) {
    }

    override fun onReadFinish() {
    }

    override fun onException(e: Exception?) {
    }
}
