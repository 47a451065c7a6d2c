/*
 * Answers a guest-page request by showing RightsReminderPayHelper's rights reminder dialog instead
 * of opening a page, passing every argument through.
 */
package com.tencent.news.pay.service

import android.content.Context
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.pay.helper.RightsReminderPayHelper
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.vip.api.interfaces.GuestPageApi

@Service(service = GuestPageApi::class, singleton = true)
class PaySheetService : GuestPageApi {
    override fun openGuestPage(
        context: Context,
        pageSource: String,
        vipSource: Int,
        guestInfo: GuestInfo?,
        entityId: String?
    ) {
        // The helper takes entityId before guestInfo, the reverse of this method's parameter
        // order.
        RightsReminderPayHelper.showRightsReminderDialog(context, pageSource, vipSource, entityId, guestInfo)
    }
}
