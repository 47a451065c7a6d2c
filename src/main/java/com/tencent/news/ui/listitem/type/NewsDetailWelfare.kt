/*
 * Shows a welfare card inside the news detail list. setItemData fills the card from the item and
 * its RelateWelfare conversion, then applies padding and margins read from the item's extra data.
 * Last, it posts a scaling pass for the card.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.RelateWelfare
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.render.content.nativ.floatview.WelfareFloatCardView
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleMargins
import com.tencent.news.utils.view.scalePadding
import com.tencent.news.utils.view.scaleWidth

/**
 * 福利卡片
 */
class NewsDetailWelfare(context: Context) : NewsDetailListViewItem(context) {

    private val welfareCard by lazy { container.findViewById<WelfareFloatCardView>(DetailViewIds.detailViewId136) }
    override fun getLayoutId(): Int = DetailLayoutIds.detailLayoutId08

    override fun setItemData(item: Item?, channel: String?, position: Int) {
        super.setItemData(item, channel, position)
        // The card gets data only for a non-null item; "article_end_mod" is passed to setData as
        // it stands.
        item?.let { welfareCard.setData(it, RelateWelfare.toRelateWelfare(getItem()), "article_end_mod") }
        applyPadding(item)
        // Scaling is posted to run on the card's message queue after this binding returns, not
        // inline.
        welfareCard.post {
            welfareCard.run {
                scaleWidth(0, false)
                scalePadding(false)
                scaleMargins()
            }
        }
    }

    private fun applyPadding(item: Item?) {
        item ?: return
        val lr = ItemClassifier.getExtraDataOrDefault(item, "article_end_entrance_lr_padding", 0).toInt()
        val b = ItemClassifier.getExtraDataOrDefault(item, "article_end_entrance_bottom_padding", 0).toInt()
        ViewUtils.setPaddingRect(itemView, lr, 0, lr, b)
        // For example, lr 12 and b 16 give padding 12, 0, 12, 16. An item under an ad then has its
        // card margins and its bottom padding set to 0; otherwise the margins are D8 and b stays.
        if (ItemClassifier.isUnderAd(item)) {
            ViewUtils.setTopMargin(welfareCard, 0)
            ViewUtils.setBottomMargin(welfareCard, 0)
            ViewUtils.setPaddingBottom(itemView, 0)
        } else {
            ViewUtils.setTopMargin(welfareCard, DimenUtils.dimenToPx(ResourceIds.D8))
            ViewUtils.setBottomMargin(welfareCard, DimenUtils.dimenToPx(ResourceIds.D8))
            ViewUtils.setPaddingBottom(itemView, b)
        }
    }
}
