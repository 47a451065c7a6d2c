package com.tencent.news.core.tads.feeds

import com.tencent.news.core.platform.api.NetworkRequest2
import com.tencent.news.core.platform.api.NetworkResponse

/**
 * 广告 CGI 请求器接口
 *
 * 用于发送广告 CGI 请求。
 */
interface AdCgiRequester {

    /**
     * 发送广告 CGI 请求
     *
     * @param params 请求参数
     * @param callback 响应回调
     * @return 网络请求
     */
    fun requestAdCgi(
        params: AdCgiParams,
        callback: (NetworkResponse) -> Unit
    ): NetworkRequest2
}
