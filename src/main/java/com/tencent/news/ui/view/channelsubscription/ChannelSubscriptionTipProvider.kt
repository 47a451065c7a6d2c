/*
 * Registers, through @GlobalTip, a TipCreator for tip type 1101 that builds a new
 * ChannelSubscriptionTipTask on each create call. Each member passes the call to a
 * PatchRedirectCenter redirector under id 10681 when one exists.
 */
package com.tencent.news.ui.view.channelsubscription

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.tips.api.GlobalTip
import com.tencent.news.ui.tips.api.GlobalTip2
import com.tencent.news.ui.tips.api.TipCreator

@GlobalTip
class ChannelSubscriptionTipProvider : TipCreator {
    init {
        val redirector = PatchRedirectCenter.getRedirector(10681, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun create(): GlobalTip2 {
        val redirector = PatchRedirectCenter.getRedirector(10681, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(
                2.toShort(),
                this
            ) as GlobalTip2
        }
        return ChannelSubscriptionTipTask()
    }

    /**
     * Matches the 1101 that ChannelSubscriptionTipController passes to TipFactory.create and that
     * ChannelSubscriptionTipTask.getType returns.
     */
    override fun getType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(10681, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(
                3.toShort(),
                this
            ) as Int
        } else 1101
    }
}
