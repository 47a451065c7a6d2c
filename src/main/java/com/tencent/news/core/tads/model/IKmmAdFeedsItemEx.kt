/*
 * Parses ad feed items from JSON by delegating to AdFeedsParseHelper.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.tads.feeds.AdFeedsParseHelper

object IKmmAdFeedsItemEx {
    fun parseAdFeedsItem(type: Int, json: String, source: String): IKmmAdFeedsItem? {
        // The helper takes source before json, the reverse of this function's order.
        return AdFeedsParseHelper.createItemFromJson(type, source, json)
    }
}
