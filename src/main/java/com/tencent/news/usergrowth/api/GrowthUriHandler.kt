package com.tencent.news.usergrowth.api

import android.net.Uri

import com.tencent.news.qnrouter.annotation.Api

/**
 * 成长相关的 url 处理
 */
@Api
interface GrowthUriHandler {
    /**
     * 对传入的 url 参数进行处理转换
     */
    fun resolveUri(url: String?): String?

    /**
     * 对传入的 url 参数进行处理
     */
    fun onOpen(uri: String?)

    /**
     * 对传入的 url 和 uri 参数进行处理
     */
    fun onOpenWithUri(url: String?, uri: Uri?)
}
