/*
 * Builds a member-area card from the first relatedVipAreaInfos entry and, on tap, opens the
 * creator detail page on its member_area tab. The card's title comes from the VIP entry and its
 * icon from the item's guest info head URL. The click handler converts that guest info into an
 * Item through the CpNavigator service and passes it as the detail parcelable. Reporting calls
 * wrap the navigation.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.qnrouter.QNRouter
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.user.cp.api.CpNavigator
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@RelateRecommend(type = 8)
class VipAreaRelateRecommend : RelateRecommender {
    override fun createClickListener(
        context: Context,
        dispatcher: RelateDispatcherProvider,
        itemData: RelateItemData
    ): View.OnClickListener {
        return View.OnClickListener { view -> onVipAreaClick(itemData, context, view) }
    }

    override fun buildCard(item: Item, channel: String, area: RelateRecommendArea): RelateItemData? {
        // No card is built when the list has no first entry.
        val info = CollectionUtils.safeGet(item.relatedVipAreaInfos, 0) ?: return null
        return RelateItemData(
            8,
            area,
            ShortVideoLayouts.relateCardVip,
            channel,
            item,
            title = info.vipTitle,
            summary = "会员专区",
            stickHeadPaddingStartPx = getDimenPixels(ResourceIds.vipAreaHeadPadding),
            stickHeadPaddingEndPx = getDimenPixels(ResourceIds.vipAreaHeadPadding),
            needFadeInAnim = true,
            eventName = "em_cp_contents_all",
        ).apply {
            // The icon is set after construction and stays null when the item has no guest info.
            tagIconUrl = ItemHelper.Helper.getGuestInfo(this.item, "")?.head_url
        }
    }

    override fun createView(view: View?, group: ViewGroup, itemData: RelateItemData): RelateView {
        // A passed-in view is reused; otherwise relateCardVip is inflated.
        return RelateCareView(view ?: inflateView(itemData.layoutRes, group), group)
    }

    companion object {
        private fun onVipAreaClick(itemData: RelateItemData, context: Context, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            val guestInfo = ItemHelper.Helper.getGuestInfo(itemData.item, "")
            // The service registry is touched before the CpNavigator lookup, and that lookup may
            // return null.
            Services.instance()
            val cpNavigator = Services.get(CpNavigator::class.java)
            QNRouter.requestFromString(context, "/user/cp/detail")
                .putParcelable(
                    "com.tencent.news.detail",
                    if (guestInfo != null && cpNavigator != null) {
                        cpNavigator.guestToItem(guestInfo) as? Parcelable?
                    } else {
                        null
                    }
                )
                .putString("selected_tab", "member_area")
                .go()
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
