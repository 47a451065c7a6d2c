/*
 * Supplies the parts of the web-based news detail page through WebDetailApi, registered for that
 * interface with the router's @Service annotation. Every method is a one-line delegation. The
 * activity class, URL interception, the preloading WebView client, holder and presenter
 * construction, and type checks each come from a NewsDetail helper or constructor. The factory
 * itself holds no state.
 */
package com.tencent.news.ui

import android.content.Context

import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.module.webdetails.detailcontent.DetailContentHolder
import com.tencent.news.module.webdetails.detailcontent.DetailDataPresenter
import com.tencent.news.module.webdetails.detailcontent.DetailDataProvider
import com.tencent.news.module.webdetails.detailcontent.NewsDetailExtraContent
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.utils.NewsDetailHelper2
import com.tencent.news.ui.view.NewsDetailExtraView
import com.tencent.news.webview.webviewclient.NewsDetailPreloadWebViewClient
import com.tencent.smtt.sdk.WebViewClient

/**
 * 资讯详情页，web部分实现
 */
@Service(service = WebDetailApi::class)
class WebDetailPageFactoryImpl : WebDetailApi {

    override fun getDetailPageClass(): Class<*> {
        return NewsDetailActivity::class.java
    }

    override fun interceptUrl(url: String?, item: Item): Boolean {
        return NewsDetailHelper2.isNewsDetailItem(url, item)
    }

    override fun createWebViewClient(generator: PageGenerator): WebViewClient {
        return NewsDetailPreloadWebViewClient(generator)
    }

    /**
     * Returns the topic-bar disable flag unchanged, so native detail is chosen exactly when that
     * bar is disabled.
     */
    override fun shouldUseNativeDetail(): Boolean {
        return NewsDetailExtraView.isDisableDetailTopicBar()
    }

    override fun createDetailHolder(context: Context): DetailContentHolder {
        return NewsDetailExtraContent(context)
    }

    /**
     * Each call builds a new presenter bound to the given params and bus, and the factory keeps no
     * reference to it.
     */
    override fun createDetailContent(params: WebDetailParams, bus: RxBus): DetailDataProvider {
        return DetailDataPresenter(params, bus)
    }

    override fun isTypeSupported(type: Int): Boolean {
        return NewsDetailHelper2.isDefaultType(type)
    }
}
