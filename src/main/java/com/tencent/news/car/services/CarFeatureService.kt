/*
 * Answers the PlaybackApi queries from screen shape and scale: isEnabled follows the wide-screen
 * check, isActive follows the compact-screen check, and state is derived from the current
 * adapt-screen scale. Each member asks PatchRedirectCenter for a redirector under its own index
 * and returns the redirected value when one exists. Otherwise it computes the value locally, so
 * each call reads the screen afresh.
 */
package com.tencent.news.car.services

import car.api.PlaybackApi

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.car.utils.isCompactScreen
import com.tencent.news.car.utils.isWideScreen
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.adapt.AdaptScreenManager

import kotlin.math.max

@Service
class CarFeatureService : PlaybackApi {
    override fun isEnabled(): Boolean {
            val proxy = PatchRedirectCenter.getRedirector(11647, 2.toShort())
            return if (proxy != null)
                proxy.redirect(2.toShort(), this) as Boolean
            else
                isWideScreen()
        }
    override val state: Int
        get() {
            val proxy = PatchRedirectCenter.getRedirector(11647, 5.toShort())
            return if (proxy != null)
                proxy.redirect(5.toShort(), this) as Int
            else
                (140 * max(AdaptScreenManager.getInstance().getCurrentScale(),
                    1.0f)).toInt()
        }
    override val isActive: Boolean
        get() {
            val proxy = PatchRedirectCenter.getRedirector(11647, 4.toShort())
            return if (proxy != null)
                proxy.redirect(4.toShort(), this) as Boolean
            else
                isCompactScreen()
        }

    init {
        val proxy = PatchRedirectCenter.getRedirector(11647, 1.toShort())
        if (proxy != null) {
            proxy.redirect(1.toShort(), this)
        }
    }

}
