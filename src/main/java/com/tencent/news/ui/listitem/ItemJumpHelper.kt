/*
 * Builds an article jump url for an item through SchemeUrlBuilder; JvmName exposes it to Java as
 * ItemJumpHelper.buildJumpUrl.
 */
@file:JvmName("ItemJumpHelper")

package com.tencent.news.ui.listitem

import com.tencent.news.managers.jump.SchemeUrlBuilder
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.webdetails.WebDetailParams

/**
 * 列表跳转工具。
 */
fun buildJumpUrl(item: Item, params: WebDetailParams?): String? {
    // A null params passes a null source; the other arguments come from the item or are fixed.
    return SchemeUrlBuilder.buildArticleUrl(
        item.id,
        params?.source,
        false,
        item.articletype,
        item.pageJumpType,
        "",
        "",
        "",
    )
}
