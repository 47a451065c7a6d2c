package com.tencent.news.ui.view

import com.tencent.news.model.pojo.NewsDetailItem

/**
 * Binds the rights reminder portrait of a detail page's pay row to the article's CP: its guest
 * info, whose reminder data the portrait view fetches itself (by the guest's suid, else the
 * article's).
 */
object RightsReminderBinder {
    @JvmStatic
    fun bindPortraitView(portraitView: RightsReminderPortraitView?, item: NewsDetailItem?) {
        if (portraitView == null || item == null) return
        val guestInfo = GuestInfoHelper.getGuestInfo(item, item.mSimpleNewsDetail)
        portraitView.setData(guestInfo, item.channel, item.suid.orEmpty())
    }
}
