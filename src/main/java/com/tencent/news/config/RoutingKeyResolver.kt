/*
 * Resolves a non-null routing key from a page's argument Bundle, falling back across three sources
 * in a fixed order.
 */
package com.tencent.news.config

import android.os.Bundle
import android.text.TextUtils
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item

/**
 * 从 Bundle 中解析 routingKey：依次取 page_article_type、详情 Item 的 routingKey、routingKey，都为空时返回空串。
 */
object RoutingKeyResolver {
    init {
        val redirector = PatchRedirectCenter.getRedirector(35460, 1)
        redirector?.redirect(1, this)
    }

    fun resolveRoutingKey(bundle: Bundle): String {
        val redirector = PatchRedirectCenter.getRedirector(35460, 2)
        if (redirector != null) {
            return redirector.redirect(2, this, bundle) as String
        }
        var routingKey = bundle.getString("page_article_type")
        val detailItem = bundle.getParcelable<Item?>("com.tencent.news.detail")
        // The detail Item is only consulted when page_article_type is null or empty, and an Item
        // whose routingKey is also empty falls through to the next step.
        if (TextUtils.isEmpty(routingKey) && detailItem != null) {
            routingKey = detailItem.routingKey
        }
        if (TextUtils.isEmpty(routingKey)) {
            routingKey = bundle.getString("routingKey")
        }
        // E.g. page_article_type "", no Item and a missing routingKey gives ""; null at every step
        // also gives "".
        return routingKey ?: ""
    }
}
