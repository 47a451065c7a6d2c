/*
 * Switches an Item to HTML rendering when the Hippy router config provides an htmlUrl for the
 * item's article type.
 */
package com.tencent.news.redirect.processor.newsjump.special

import android.os.Bundle
import com.tencent.news.model.pojo.Item
import org.json.JSONObject

/**
 * HTML 项处理器
 */
class HtmlItemHandler : SpecialItemHandler {
    override fun handleItem(item: Item?, extraBundle: Bundle?, resultBundle: Bundle?, jumpInfo: JSONObject?): Boolean {
        if (item == null) return false
        val htmlUrl = HippyRouterConfig.getHtmlUrl(item.articleType)
        if (htmlUrl.isNullOrEmpty()) return false
        // Fields are set only after a URL is found, so a false result leaves the item untouched;
        // singleActivity is set only for the type that LocalHippyRouteUtils marks as special.
        item.renderType = 1
        item.htmlUrl = htmlUrl
        item.contextInfo.singleActivity = LocalHippyRouteUtils.isSpecialArticleType(item.articleType)
        return true
    }
}
