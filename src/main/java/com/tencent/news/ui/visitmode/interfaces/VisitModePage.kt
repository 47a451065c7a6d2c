package com.tencent.news.ui.visitmode.interfaces

import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.ui.visitmode.view.ErrorViewListener
import com.tencent.news.ui.visitmode.view.LoadingStateHandler
import com.tencent.news.ui.visitmode.webview.NewsDetailWebHost

/**
 * Define interface of the visit mode page which include:
 * - quit page method
 * - set page header method
 */
interface VisitModePage : NewsDetailWebHost, LoadingStateHandler, ErrorViewListener {
    fun setPageHeader(detail: DetailModel)
    /**
     * isLogged is handed through unchanged; the page decides what quitting means for each value.
     */
    fun quitPage(isLogged: Boolean)
}
