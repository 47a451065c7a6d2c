/*
 * Opens the column detail panel from either a SimpleNewsDetail or an Item. showNewsDetailDialog
 * builds an Item with toItem and hands it to showColumnDetailDialog, which routes to
 * /column/detail_panel_page only when the network check passes and otherwise shows a
 * network-unavailable toast. Each method first asks PatchRedirectCenter for a redirector; if one
 * is returned, the call and its arguments go to it and its result is returned instead of running
 * the local body.
 */
package com.tencent.news.tag.biz.column.helper

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.QNRouter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.tag.api.TagDialogService
import com.tencent.news.res.ResStrings
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.renews.network.netstatus.NetStatusHelper

/**
 * 专栏详情页共用跳转服务
 */
@Service
class ColumnDetailJumper : TagDialogService {

    /**
     * The suppression covers the snake_case parameter auto_scroll_to_anchor_article, which is
     * passed through unchanged to showColumnDetailDialog.
     */
    @Suppress("LocalVariableName")
    override fun showNewsDetailDialog(
        context: Context,
        simpleNewsDetail: SimpleNewsDetail,
        channelId: String,
        auto_scroll_to_anchor_article: Boolean
    ): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1443, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, context, simpleNewsDetail, channelId, auto_scroll_to_anchor_article) as Boolean
        }

        // The panel receives only the fields that toItem copies, so any other data in the
        // SimpleNewsDetail is not available to the panel page.
        return showColumnDetailDialog(context, toItem(simpleNewsDetail), channelId, auto_scroll_to_anchor_article)
    }

    override fun showColumnDetailDialog(
        context: Context,
        newsItem: Item,
        channelId: String?,
        auto_scroll_to_anchor_article: Boolean
    ): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1443, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, context, newsItem, channelId, auto_scroll_to_anchor_article) as Boolean
        }

        // Returns true only when a route was issued; false means nothing was navigated and the
        // user saw the toast instead.
        return if (NetStatusHelper.isConnectedWithRefresh(true)) {
            // channelId may be null and is handed to the router as is; the Item travels under the
            // key com.tencent.news.detail and the flag under auto_scroll_to_anchor_article, so the
            // panel page must read the same keys.
            QNRouter.build(context, "/column/detail_panel_page", channelId)
                .withExtra("com.tencent.news.detail", newsItem)
                .withBoolean("auto_scroll_to_anchor_article", auto_scroll_to_anchor_article)
                .navigate()
            true
        } else {
            ToastHelper2.getInstance().showSafe(context.getString(ResStrings.networkUnavailable))
            false
        }
    }

    /**
     * 由 SimpleNewsDetail 构造跳转所需的 Item
     */
    fun toItem(simpleNewsDetail: SimpleNewsDetail): Item {
        val redirector = PatchRedirectCenter.getRedirector(1443, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, simpleNewsDetail) as Item
        }

        // Assigns id, card, userInfo, paymentInfo, tagInfoItem and paymentColumnInfo from the
        // source; every other field keeps whatever a fresh Item() holds.
        return Item().apply {
            setId(simpleNewsDetail.id)
            card = simpleNewsDetail.card
            userInfo = simpleNewsDetail.userInfo
            paymentInfo = simpleNewsDetail.paymentInfo
            tagInfoItem = simpleNewsDetail.tagInfoItem
            paymentColumnInfo = simpleNewsDetail.paymentColumnInfo
        }
    }
}
