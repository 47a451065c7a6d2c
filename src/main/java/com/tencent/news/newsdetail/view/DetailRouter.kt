/*
 * Router API for opening a detail page by news id and channel. The simple variant takes no source.
 */
package com.tencent.news.newsdetail.view

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface DetailRouter {
    fun openDetail(context: Context, newsId: String?, newsChannel: String?, source: String?)

    fun openDetailSimple(context: Context, newsId: String?, newsChannel: String?)
}
