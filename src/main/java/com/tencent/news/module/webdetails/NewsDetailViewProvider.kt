/*
 * Declares a single-method routing API that builds a NewsDetailView for a given Context.
 */
package com.tencent.news.module.webdetails

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.view.NewsDetailView

@Api
fun interface NewsDetailViewProvider {
    fun createNewsDetailView(context: Context): NewsDetailView
}
