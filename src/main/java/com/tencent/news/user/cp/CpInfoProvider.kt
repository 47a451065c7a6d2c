/*
 * Implements CpNavigator by delegating each call: share text and page opening go to CpCardHelper,
 * cp info loading goes to a new CpInfoCallback, and GuestInfo-to-Item conversion goes to
 * MediaModelConverter.
 */
package com.tencent.news.user.cp

import android.content.Context
import android.os.Bundle
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.topic.MediaModelConverter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.cp.CpInfoCallback
import com.tencent.news.ui.listitem.CpCardHelper
import com.tencent.news.user.cp.api.CpNavigator
import com.tencent.news.user.cp.api.GuestCpApi

@Service(service = CpNavigator::class)
class CpInfoProvider : CpNavigator {
    /**
     * The share text is the item's content type as computed by CpCardHelper, not a composed
     * message.
     */
    override fun buildShareText(item: Item): String {
        return CpCardHelper.getContentType(item)
    }

    override fun loadCPInfo(guest: GuestInfo, callback: GuestCpApi) {
        // A fresh CpInfoCallback is created for each call, so this provider keeps no loading state
        // between calls.
        CpInfoCallback().loadCpInfo(guest, callback)
    }

    override fun openCpPage(
        context: Context,
        info: GuestInfo?,
        reason: String?,
        pageLocation: String?,
        extra: Bundle?
    ) {
        CpCardHelper.openGuest(context, info, reason, pageLocation, extra)
    }

    override fun guestToItem(guest: GuestInfo): Item {
        return MediaModelConverter.updateItemFromGuestInfo(guest)
    }
}
