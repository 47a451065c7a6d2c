/*
 * Shows a public-welfare card built from item.relatedInfo.publicWelfare and opens its link on tap.
 * buildCard stores the link both in buttonTextValue and as the scheme_url report parameter. The
 * click handler reads the link back from buttonTextValue, so that field carries the navigation
 * target. Navigation goes through QNRouter with the card's channel, between the EventCollector
 * before and after calls.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.QNRouter
import com.tencent.news.res.ResourceIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 公益项目
 */
@RelateRecommend(type = 15)
class WelfareRelateRecommend : RelateRecommender {
    override fun createClickListener(
        context: Context,
        dispatcher: RelateDispatcherProvider,
        itemData: RelateItemData
    ): View.OnClickListener {
        return View.OnClickListener {
            onWelfareClick(context, itemData, it)
        }
    }

    override fun buildCard(item: Item, channel: String, area: RelateRecommendArea): RelateItemData? {
        // No card is built when relatedInfo or publicWelfare is missing.
        val info = item.relatedInfo?.publicWelfare ?: return null
        return RelateItemData(
            15,
            area,
            ShortVideoLayouts.relateCardCommon,
            channel,
            item,
            title = info.title,
            tagIconUrl = info.recIconDay,
            highlighted = true,
            stickHeadPaddingStartPx = getDimenPixels(ResourceIds.welfareHeadPaddingStart),
            stickHeadPaddingEndPx = getDimenPixels(ResourceIds.welfareHeadPaddingEnd),
            eventName = "em_welfare_bar",
            params = mapOf("scheme_url" to info.link),
            needFadeInAnim = true,
            jumpUrl = "welfare_h5_" + item.id,
            buttonTextValue = info.link
        )
    }

    override fun createView(view: View?, group: ViewGroup, itemData: RelateItemData): RelateView {
        // A passed-in view is reused; otherwise the common layout is inflated.
        return CareRelateCommonView(view ?: inflateView(itemData.layoutRes, group), group)
    }

    companion object {
        private fun onWelfareClick(context: Context, itemData: RelateItemData, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // The link and channel come straight from the card data, and force_single_stack is set
            // to true on every request.
            QNRouter.requestFromUrlChannel(context, itemData.buttonTextValue, itemData.channel)
                .putBoolean("force_single_stack", true)
                .go()
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
