/*
 * Declares the contract, marked @Api for qnrouter, that a detail module implements. Callers use
 * interceptUrl and shouldUseNativeDetail to choose a rendering path. On the WebView path they get
 * a WebViewClient built from a PageGenerator; on the native path they get a DetailContentHolder, a
 * DetailDataProvider built from the params and an RxBus, and the page Class.
 */
package com.tencent.news.ui

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.module.webdetails.detailcontent.DetailContentHolder
import com.tencent.news.module.webdetails.detailcontent.DetailDataProvider
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.rx.RxBus
import com.tencent.smtt.sdk.WebViewClient

@Api
interface WebDetailApi {

    /**
     * 是否拦截新闻网页打开方式
     */
    fun interceptUrl(url: String?, item: Item): Boolean

    /**
     * 是否使用原生的详情页
     */
    fun shouldUseNativeDetail(): Boolean

    /**
     * 在无法使用原生的详情页渲染的时候，使用 WebView 或者其他的方案
     */
    fun createWebViewClient(pageGenerator: PageGenerator): WebViewClient

    /**
     * 使用原生的详情页渲染的时候，【控制器】的生成函数
     */
    fun createDetailHolder(context: Context): DetailContentHolder

    /**
     * 使用原生的详情页渲染的时候，【数据管理】的回调。
     */
    fun createDetailContent(params: WebDetailParams, rxBus: RxBus): DetailDataProvider

    /**
     * 使用原生的详情页渲染的时候，【页面控制】的回调。
     */
    fun getDetailPageClass(): Class<*>

    /**
     * Takes a raw int type and reports whether this implementation supports it; no meaning of the
     * int values is defined here.
     */
    fun isTypeSupported(type: Int): Boolean
}
