/*
 * Supplies the channel-bar configuration for the car build: getChannelBarConfig delegates to
 * newCarController, which builds a new CarChannelBarConfig on every call. Each step can be taken
 * over separately by a redirector from PatchRedirectCenter, so redirecting either one changes what
 * callers receive.
 */
package com.tencent.news.car.services

import car.api.ChannelBarApi

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.car.controller.CarChannelBarConfig
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.qnrouter.annotation.Service

@Service
class CarServiceImpl : ChannelBarApi {
    override fun getChannelBarConfig(): DefaultChannelBarConfig {
            val proxy = PatchRedirectCenter.getRedirector(11646, 3.toShort())
            return if (proxy != null)
                proxy.redirect(3.toShort(), this) as DefaultChannelBarConfig
            else
                newCarController()
        }

    fun newCarController(): CarChannelBarConfig {
        val proxy = PatchRedirectCenter.getRedirector(11646, 2.toShort())
        return if (proxy != null)
            proxy.redirect(2.toShort(), this) as CarChannelBarConfig
        else
            CarChannelBarConfig()
    }

    init {
        val proxy = PatchRedirectCenter.getRedirector(11646, 1.toShort())
        if (proxy != null) {
            proxy.redirect(1.toShort(), this)
        }
    }

}
