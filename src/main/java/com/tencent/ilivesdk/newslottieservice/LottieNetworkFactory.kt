/*
 * Supplies the Lottie extension with its network processor: every obtainHttpInterface call returns
 * a new LottieHttpFetcher wrapping the HttpInterface given at construction, and applySkin does
 * nothing.
 */
package com.tencent.ilivesdk.newslottieservice

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.ext.e
import com.airbnb.lottie.ext.network.NetworkProcessor
import com.tencent.falco.base.libapi.http.HttpInterface

/**
 * Lottie网络代理实现
 */
class LottieNetworkFactory : e.b {

    lateinit var httpInterface : HttpInterface

    constructor(httpInterface: HttpInterface) {
        this.httpInterface = httpInterface
    }

    override fun obtainHttpInterface(): NetworkProcessor {
        //返回自定义的多媒体资源获取器
        return LottieHttpFetcher(httpInterface)
    }

    override fun applySkin(view: LottieAnimationView) {
    }

}
