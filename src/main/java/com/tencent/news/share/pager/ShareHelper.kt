/*
 * Entry points that open the share pager for an item with either text-style or list-style pages.
 * When isPosterSkinDisabled is true, each offers a single style instead of three. normalizeText
 * tidies whitespace in the text parts first.
 */
@file:JvmName("ShareHelper")

package com.tencent.news.share.pager

import android.content.Context
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.Item

/**
 * RDelivery 关闭海报分享皮肤样式
 */
val isPosterSkinDisabled
    get() = RDConfig.getBoolean("disable_show_poster_share_skin", false)

/**
 * 文本模式的分享
 */
@JvmOverloads
fun shareItemWithText(
    context: Context,
    item: Item,
    text: String,
    subText: String? = null,
    extraText: String? = null,
) {
    val text1 = text.normalizeText() ?: return

    // With the flag on, only style A is offered, so the pager shows a single page.
    val configs = if (isPosterSkinDisabled) {
        arrayListOf(ShareStyle.A)
    } else {
        arrayListOf(ShareStyle.A, ShareStyle.B, ShareStyle.C)
    }

    SharePagerHelper.showSharePager(
        context,
        item,
        ShareStyleSource.TextStyleSource(
            configs,
            text1,
            subText?.trim()?.normalizeText(),
            extraText?.trim()?.normalizeText(),
        ),
    )
}

/**
 * 列表模式的分享
 */
fun shareItem(context: Context, item: Item?) {
    if (item == null) return

    val configs = if (isPosterSkinDisabled) {
        arrayListOf(ShareStyle.TAG_724_WHITE)
    } else {
        arrayListOf(ShareStyle.TAG_724_WHITE, ShareStyle.TAG_724_BLACK, ShareStyle.TAG_724_BLUE)
    }
    SharePagerHelper.showSharePager(context, item, ShareStyleSource.ListStyleSource(configs))
}

/**
 * 连续多个换行/制表等空白字符改为一个空行, 连续多个空格改为单个空格
 */
fun String?.normalizeText(): String? {
    // For example, "a\n\n\nb" becomes "a\n\nb" and "a   b" becomes "a b". A lone newline or tab is
    // kept, and null stays null.
    var str = this
    if (str != null) str =
        "[\\f\\n\\r\\t\\v]{2,}".toRegex().replace(str, "\n\n")
        .replace(" {2,}".toRegex(), " ")
    return str
}
