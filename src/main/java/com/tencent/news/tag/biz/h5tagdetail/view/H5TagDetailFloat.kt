/*
 * Contract for a float panel that expands, collapses at once or after a delay, reports its state,
 * accepts an observer and may expose a web view.
 */
package com.tencent.news.tag.biz.h5tagdetail.view

import com.tencent.news.webview.BaseWebView

interface H5TagDetailFloat {

    fun doFloatExpand()

    fun doFloatCollapse()

    fun collapseFloat(delay: Int)

    fun isFloatExpand(): Boolean

    fun injectObserver(observer: H5TagDetailFloatObserver)

    fun findBaseWebView(): BaseWebView?
}
