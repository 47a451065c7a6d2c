/*
 * Binds reminder views to detail data: portrait visibility follows the payment-required check,
 * base visibility follows whether an item exists, and both then fill the view from
 * GuestInfoHelper.
 */
package com.tencent.news.ui.view

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.CpVipManager

fun bindPortraitView(rightsReminder: RightsReminderPortraitView, item: NewsDetailItem?) {
    ViewUtils.setVisibleOrGone(rightsReminder, CpVipManager.isPaymentRequired(item?.paymentInfo))

    item ?: return

    val guestInfo = GuestInfoHelper.getGuestInfo(item, item.mSimpleNewsDetail)
    rightsReminder.setData(guestInfo, item.suid)
}

fun bindBaseView(rightsReminder: RightsReminderBaseView, item: Item?, tag: String?) {
    rightsReminder.item = item
    ViewUtils.setVisibleOrGone(rightsReminder, item != null)

    item ?: return

    // With no guest info the base view stays visible and keeps whatever data it held before.
    val guestInfo = GuestInfoHelper.getGuestInfo(item) ?: return

    rightsReminder.setData(guestInfo, tag)
}
