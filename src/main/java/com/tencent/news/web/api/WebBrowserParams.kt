/*
 * Holds launch options for a web browser page and turns them into a Bundle of extras. Every
 * boolean is always written, while the three strings are written only when non-empty.
 */
package com.tencent.news.web.api

import android.os.Bundle
import android.text.TextUtils
import com.tencent.news.model.pojo.Item

class WebBrowserParams(
    var backToMain: Boolean = false,
    var disableGestureQuit: Boolean = false,
    var fromOffline: Boolean = false,
    var shareSupport: Boolean = true,
    var showBackText: Boolean = true,
    var showCloseText: Boolean = true,
    var refresh: Boolean = true,
    var newsDetailChlid: String? = null,
    var schemeFrom: String? = null,
    var detailItem: Item? = null,
    var url: String? = null,
    var newsDetail: String? = null,
) {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("is_back_to_main", backToMain)
        bundle.putBoolean("disable_gesture_quit", disableGestureQuit)
        bundle.putBoolean("is_share_support", shareSupport)
        bundle.putBoolean("show_back_text", showBackText)
        bundle.putBoolean("show_close_text", showCloseText)
        bundle.putBoolean("com.tencent.news.webbrowser.refresh", refresh)
        bundle.putBoolean("com.tencent.news.newsdetail.fromOffline", fromOffline)
        // Empty or null strings are skipped, so a reader sees the key as absent rather than as "".
        if (!TextUtils.isEmpty(newsDetailChlid)) {
            bundle.putString("com.tencent_news_detail_chlid", newsDetailChlid)
        }
        if (!TextUtils.isEmpty(schemeFrom)) {
            bundle.putString("scheme_from", schemeFrom)
        }
        if (!TextUtils.isEmpty(newsDetail)) {
            bundle.putString("com.tencent.news.newsdetail", newsDetail)
        }

        // The given detailItem is changed in place, and its own url wins over the url field if it
        // already has one. Without a detailItem, a new Item carrying the url is used, so the
        // "com.tencent.news.detail" key is always present.
        val item = detailItem?.apply { if (this.url == null) this.url = this@WebBrowserParams.url } ?: Item().apply { this.url = this@WebBrowserParams.url }
        bundle.putParcelable("com.tencent.news.detail", item)

        return bundle
    }
}
