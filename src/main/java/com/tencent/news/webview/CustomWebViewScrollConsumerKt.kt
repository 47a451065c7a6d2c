/*
 * Top-level helpers that apply a container's pending scroll distance to a BaseWebView; only the
 * vertical one moves the page.
 */
@file:JvmName("CustomWebViewScrollConsumerKt")

package com.tencent.news.webview

import com.tencent.news.qndetail.scroll.consumeY
import com.tencent.news.qndetail.scroll.y

/**
 * 横向滚动不做消费
 */
fun scrollByX(view: BaseWebView, consumed: IntArray){

}

/**
 * 消费纵向可滚动距离并得到真实消费距离消费
 */
fun scrollByY(view: BaseWebView, consumed: IntArray){
    val webView: BaseWebView = view
    // 可消费距离
    val canDeltaY = consumed.y
    // 判断如果到了边界，就不再进行消费
    if(!webView.canScrollVertically(canDeltaY)){
        return
    }
    // The consumed amount comes from webScrollY before and after the scroll, so if the page moves
    // less than requested, only the real change is consumed.
    val callScrollY = webView.webScrollY
    webView.scrollBy(0, canDeltaY)
    consumed.consumeY(webView.webScrollY - callScrollY)
}
