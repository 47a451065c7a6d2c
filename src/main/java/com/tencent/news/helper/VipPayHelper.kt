/*
 * Shows a post-payment dialog chosen from the stored pay state, and treats a successful or unknown
 * pay state as VIP.
 */
package com.tencent.news.helper

import android.app.Activity
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.pay.dialog.RightsPayDialogHelper
import com.tencent.news.pay.dialog.VipSuccessDialogs
import com.tencent.news.pay.event.PayOpenEvent
import com.tencent.news.pay.event.PaySubDataEvent
import com.tencent.news.rx.RxBus
import com.tencent.news.vip.VipPayPrefs
import com.tencent.news.vip.data.UserSubData

class VipPayHelper(var activity: Activity?, var guestInfo: GuestInfo?) {
    fun showPayDialog() {
        // On success, a subscribed UserSubData is built locally, shown in the success dialog and
        // broadcast: the open event as sticky, the sub data as a normal publish.
        if (VipPayPrefs.isPaySuccess()) {
            activity?.let { activity ->
                val subData = UserSubData().apply {
                    isSub = true
                    closeTime = "1744905050"
                }
                VipSuccessDialogs.showVipSuccessDialog(
                    activity,
                    subData,
                    guestInfo
                )
                RxBus.getDefault().postSticky(PayOpenEvent())
                RxBus.getDefault().publish(PaySubDataEvent(subData))
            }
        } else if (VipPayPrefs.isPayUnknown()) {
            // An unknown state opens the rights pay dialog with an empty URL; any other state
            // shows nothing, as does a null activity.
            activity?.let { activity ->
                RightsPayDialogHelper.showRightsPayDialogForUrl(activity, "")
            }
        }
    }

    fun isVipUser(): Boolean {
        return VipPayPrefs.isPaySuccess() || VipPayPrefs.isPayUnknown()
    }
}
