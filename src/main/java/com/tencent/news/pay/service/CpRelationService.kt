/*
 * Keeps the CP relation cache in step with login state by subscribing to login events on the
 * RxBus. One event type triggers a refresh of all relations and another clears the cache. None of
 * this happens until init is called, and every call adds another subscription.
 */
package com.tencent.news.pay.service

import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.rx.RxBus
import com.tencent.news.vip.CpRelationManager
import com.tencent.news.vip.api.interfaces.VipInitApi

@Service(service = VipInitApi::class, singleton = true)
class CpRelationService : VipInitApi {
    override fun init() {
        RxBus.getDefault().toObservable(LoginEvent::class.java).subscribe { loginEvent ->
            onLoginEvent(this, loginEvent)
        }
    }

    private fun onLoginEvent(service: CpRelationService, loginEvent: LoginEvent) {
        // Type 0 requests all relations again, type 4 clears the cache, and every other type is
        // ignored.
        when (loginEvent.eventType) {
            0 -> service.refreshCpRelation()
            4 -> CpRelationManager.clearCache()
            else -> {}
        }
    }

    fun refreshCpRelation() {
        CpRelationManager.requestAllRelation(null)
    }

}
