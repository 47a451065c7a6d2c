/*
 * Exposes SkinHigherManager through the SkinHigherApi router interface, so callers reach the
 * manager's state without referring to the object directly. Each override first asks
 * PatchRedirectCenter for a redirector under class 10687. When none exists, the override forwards
 * straight to the matching SkinHigherManager member. No state lives in this class, so every
 * instance reads and changes the same manager singleton.
 */
package com.tencent.news.ui.view.skin

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service

/**
 * This registers the class as the SkinHigherApi implementation, and router lookups for that
 * interface resolve to it.
 */
@Service(service = SkinHigherApi::class)
class SkinHigherServiceImpl : SkinHigherApi {
    init {
        val redirector = PatchRedirectCenter.getRedirector(10687, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun initConfig() {
        val redirector = PatchRedirectCenter.getRedirector(10687, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this)
            return
        }
        SkinHigherManager.initConfig()
    }

    override val isHeightDisabled: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(10687, 6.toShort())
            if (redirector != null) {
                return redirector.redirect(6.toShort(), this) as Boolean
            }
            // Presented as a property here, although the manager exposes it as a function. The
            // value is the manager's heightDisabled flag.
            return SkinHigherManager.isHeightDisabled()
        }

    override fun log(msg: String) {
        val redirector = PatchRedirectCenter.getRedirector(10687, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, msg)
            return
        }
        SkinHigherManager.log(msg)
    }

    override fun shouldShowHeight(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10687, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Boolean
        }
        return SkinHigherManager.shouldShowHeight()
    }

    override fun isTopNavBackground(channel: String?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10687, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this, channel) as Boolean
        }
        // Shares the manager's per-channel cache, so the answer is the one stored on the first
        // call for this channel, whether it came from here or from isHigherForChannel.
        return SkinHigherManager.isTopNavBackground(channel)
    }

    override fun getSkinkeyForChannel(channel: String?): String? {
        val redirector = PatchRedirectCenter.getRedirector(10687, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, channel) as String?
        }
        return SkinHigherManager.getSkinkeyForChannel(channel)
    }
}
