/*
 * Backs CarStatusApi's isConnected flag with the remote-config feedback-entrance switch, so the
 * flag reports that config value rather than checking any connection. When PatchRedirectCenter
 * returns a redirector, the redirector supplies the value instead.
 */
package com.tencent.news.car.services

import car.api.CarStatusApi

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.car.utils.CarRemoteConfig
import com.tencent.news.qnrouter.annotation.Service

@Service
class CarRemoteConfigService : CarStatusApi {
    override val isConnected: Boolean
        get() {
            val proxy = PatchRedirectCenter.getRedirector(11660, 2.toShort())
            return if (proxy != null)
                proxy.redirect(2.toShort(), this) as Boolean
            else
                CarRemoteConfig.isShowFeedBackEntrance()
        }

    init {
        val proxy = PatchRedirectCenter.getRedirector(11660, 1.toShort())
        if (proxy != null) {
            proxy.redirect(1.toShort(), this)
        }
    }

}
