/*
 * Adapts NetStatusManager's listener callback to a coroutine SendChannel, forwarding each non-null
 * new status and ignoring the old one.
 */
package com.tencent.news.suspends

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.renews.network.netstatus.NetStatusListener
import com.tencent.renews.network.netstatus.NetworkStatus
import kotlinx.coroutines.channels.SendChannel

class NetStatusChannelListener(private val channel: SendChannel<NetworkStatus>) : NetStatusListener {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34978, 1.toShort())
        redirector?.redirect(1.toShort(), this, channel)
    }

    /**
     * NetStatusManager calls this on every status change; a registered redirector takes over the
     * call entirely.
     */
    override fun OnNetStatusChanged(oldInfo: NetworkStatus?, newInfo: NetworkStatus?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34978, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, oldInfo, newInfo)
            return
        }

        newInfo ?: return
        // trySend never suspends, so the callback cannot block the caller; a failed send, such as
        // after the channel closes, is silently dropped.
        channel.trySend(newInfo)
    }
}
