/*
 * Shows and dismisses the channel-subscription tip through a GlobalTip2 that TipFactory creates
 * for type 1101, the same type ChannelSubscriptionTipProvider reports. showTipDialog ignores its
 * Activity and Bundle arguments and uses the current page found by ActivityMonitor.
 * showTipForChannel then shows the tip with the channel id and records that channel with the
 * frequency controller. Each member first asks PatchRedirectCenter for a redirector under id
 * 10680, and if one is returned it hands the call over and skips its own body.
 */
package com.tencent.news.ui.view.channelsubscription

import android.app.Activity
import android.os.Bundle
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.my.channelsubsciption.ChannelSubscriptionFrequencyController
import com.tencent.news.ui.tips.api.GlobalTip2
import com.tencent.news.ui.tips.api.TipFactory

@Service
class ChannelSubscriptionTipController : TipDialogApi {
    /**
     * Assigned only on the init path that finds no redirector; reading a lateinit property before
     * it is assigned throws.
     */
    lateinit var tipDialog: GlobalTip2

    init {
        val redirector = PatchRedirectCenter.getRedirector(10680, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            tipDialog = TipFactory.create(1101)
        }
    }

    public override fun showTipDialog(channelId: String, activity: Activity?, bundle: Bundle?) {
        val redirector = PatchRedirectCenter.getRedirector(10680, 2.toShort())
        if (redirector != null) {
            redirector.redirect(
                2.toShort(),
                this,
                channelId,
                activity,
                bundle
            )
            return
        }
        // 使用当前页面的 Activity，传入的 activity 不参与
        val currentActivity = ActivityMonitor.findSpecialActivity() as? Activity
        // If ActivityMonitor finds no page, or the result is not an Activity, nothing is shown.
        if (currentActivity != null) {
            showTipForChannel(currentActivity, channelId)
        }
    }

    public override fun dismissDialog() {
        val redirector = PatchRedirectCenter.getRedirector(10680, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
        } else {
            tipDialog.dismiss()
        }
    }

    fun showTipForChannel(activity: Activity, channelId: String) {
        val redirector = PatchRedirectCenter.getRedirector(10680, 4.toShort())
        if (redirector != null) {
            redirector.redirect(
                4.toShort(),
                this,
                activity,
                channelId
            )
            return
        }
        // Any tip left open by an earlier call is dismissed before the new one is shown.
        tipDialog.dismiss()
        tipDialog.show(
            activity,
            Bundle().apply { putString("cs_param_key_channel_id", channelId) })
        // The channel is recorded straight after show is called, with no check on whether the tip
        // appeared.
        ChannelSubscriptionFrequencyController.asReader()
            .onChannelShown(channelId)
    }
}
