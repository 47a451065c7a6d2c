/*
 * Implements the 1101 tip as a BaseTaskTip that shows a ChannelSubscriptionTipFragment through the
 * activity's PopupManager. The getters give the tip framework a priority of 1101, a location of 4,
 * a type of 1101 and a timestamp of 0. show builds the fragment from the caller's Bundle and wraps
 * it in an auto-dismissing popup item with popup priority 570. It displays the fragment only if
 * PopupManager accepts that item. Each member passes the call to a PatchRedirectCenter redirector
 * under id 10675 when one is returned.
 */
package com.tencent.news.ui.view.channelsubscription

import android.app.Activity
import android.os.Bundle
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.DialogPopWrapper
import com.tencent.news.dialog.PopupManager
import com.tencent.news.ui.integral.task.BaseTaskTip

class ChannelSubscriptionTipTask : BaseTaskTip() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(10675, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getPriority(): Int {
        val redirector = PatchRedirectCenter.getRedirector(10675, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(
                2.toShort(),
                this
            ) as Int
        }
        return 1101
    }

    override fun getLocation(): Int {
        val redirector = PatchRedirectCenter.getRedirector(10675, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(
                3.toShort(),
                this
            ) as Int
        }
        return 4
    }

    override fun getType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(10675, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(
                4.toShort(),
                this
            ) as Int
        }
        return 1101
    }

    override fun getTimestamp(): Long {
        val redirector = PatchRedirectCenter.getRedirector(10675, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(
                6.toShort(),
                this
            ) as Long
        }
        return 0L
    }

    public override fun show(activity: Activity, bundle: Bundle): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10675, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(
                5.toShort(),
                this,
                activity,
                bundle
            ) as Boolean
        }
        // The fragment is stored in the inherited fragment field and gets the Bundle as its
        // arguments. This is how the channel id put under cs_param_key_channel_id by
        // ChannelSubscriptionTipController reaches it.
        fragment = ChannelSubscriptionTipFragment()
        (fragment as ChannelSubscriptionTipFragment).setArguments(bundle)
        // The popup priority of 570 goes to PopupManager and is a different value from the 1101
        // that getPriority returns.
        val dialogItem = PopDialogItem.Builder(
            activity
        ).setPriority(
            570
        ).setAutoDismiss(true).setPopUpView(DialogPopWrapper(fragment as ChannelSubscriptionTipFragment)).build()
        // If PopupManager declines the item, show returns false and show4 is never called, so the
        // fragment stays hidden.
        if (!PopupManager.getOrCreate(activity).showWithPriority(dialogItem)) {
            return false
        }
        // The fragment receives this task along with the activity.
        fragment.show4(
            activity,
            this
        )
        return true
    }
}
