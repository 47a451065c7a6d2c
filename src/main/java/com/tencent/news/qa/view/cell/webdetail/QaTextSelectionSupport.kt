/*
 * Adapts the web view text selection support for question-and-answer pages, so that a selection
 * ends only while the popup dialog is showing. It also offers a factory that builds and sets up an
 * instance in one call.
 */
package com.tencent.news.qa.view.cell.webdetail

import android.app.Activity
import com.tencent.news.webview.BaseWebView
import com.tencent.news.webview.selection.TextSelectionSupport

internal class QaTextSelectionSupport(
    activity: Activity,
    webView: BaseWebView,
    pageHandler: TextSelectionSupport.IPageHandler,
    itemGetter: TextSelectionSupport.IItemGetter?,
    tag: String?
) : TextSelectionSupport(activity, webView, pageHandler, itemGetter, tag) {
    override fun shouldEndSelection(): Boolean {
        return isPopupDialogShowing
    }

    companion object Factory {
        fun create(
            activity: Activity,
            webView: BaseWebView,
            pageHandler: TextSelectionSupport.IPageHandler?,
            itemGetter: TextSelectionSupport.IItemGetter?,
            tag: String?
        ): TextSelectionSupport {
            return QaTextSelectionSupport(
                    activity,
                    webView,
                    pageHandler!!,
                    itemGetter,
                    tag
                ).also { it.setup() }
        }
    }
}
