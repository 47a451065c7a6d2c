/*
 * Registers a CarApi service with no members of its own; only its construction is handed to a
 * redirector when PatchRedirectCenter returns one.
 */
package com.tencent.news.car.services

import car.api.model.CarApi

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service

@Service
class CarModelService : CarApi {
    init {
        val proxy = PatchRedirectCenter.getRedirector(11649, 1.toShort())
        if (proxy != null) {
            proxy.redirect(1.toShort(), this)
        }
    }

}
