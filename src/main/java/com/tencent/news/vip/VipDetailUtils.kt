/*
 * Helpers for VIP detail pages: one decides whether the current reader sees a detail without
 * restriction, the others bind the author's portrait onto a PortraitView.
 */
package com.tencent.news.vip

import androidx.annotation.ColorRes
import com.tencent.news.column.ColumnVipManager
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.util.create
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.ui.view.GuestInfoHelper

/**
 * Access is granted when the current user owns the card or the userInfo, or when the column is not
 * paid and the payment info needs no payment.
 */
private fun hasVipAccess(simpleNewsDetail: SimpleNewsDetail?): Boolean {
    return GuestInfoUtils.isCurrentUserCompat(simpleNewsDetail?.card) || GuestInfoUtils.isCurrentUserCompat(simpleNewsDetail?.userInfo) || (ColumnVipManager.isNotPaidColumn(simpleNewsDetail) && !CpVipManager.isPaymentRequired(simpleNewsDetail?.paymentInfo))
}

fun bindGuestPortrait(guestInfo: GuestInfo, portraitView: PortraitView, @ColorRes colorRes: Int, portraitSize: PortraitSize) {
    // The placeholder is set before the data, so it shows while the image loads.
    portraitView.setPortraitImageHolder(ResIdsPrimary.portraitPlaceholder)
    portraitView.setData(create(guestInfo, portraitSize, colorRes))
    // Hide the portrait when the guest has no avatar url
    portraitView.setVisibility(if (guestInfo.head_url.isNullOrBlank()) 8 else 0)
}

fun bindItemPortrait(item: Item, simpleNewsDetail: SimpleNewsDetail?, portraitView: PortraitView, @ColorRes colorRes: Int = 0, portraitSize: PortraitSize = PortraitSize.SMALL1) {
    val guestInfo = GuestInfoHelper.getGuestInfo(item, simpleNewsDetail)
    // With no guest info the view is left unchanged, keeping any earlier visibility and image.
    if (guestInfo != null) {
        bindGuestPortrait(guestInfo, portraitView, colorRes, portraitSize)
    }
}

/**
 * Public entry point that only delegates to hasVipAccess.
 */
fun isVipDetail(simpleNewsDetail: SimpleNewsDetail?): Boolean {
    return hasVipAccess(simpleNewsDetail)
}
