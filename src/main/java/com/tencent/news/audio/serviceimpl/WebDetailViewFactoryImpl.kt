/*
 * Serves each request for a news detail view with a new HideWebViewDetailView built on the given
 * context.
 */
package com.tencent.news.audio.serviceimpl

import android.content.Context
import com.tencent.news.module.webdetails.NewsDetailViewProvider
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.view.HideWebViewDetailView
import com.tencent.news.ui.view.NewsDetailView

@Service
class WebDetailViewFactoryImpl : NewsDetailViewProvider {
    override fun createNewsDetailView(context: Context): NewsDetailView {
        return HideWebViewDetailView(context)
    }
}
