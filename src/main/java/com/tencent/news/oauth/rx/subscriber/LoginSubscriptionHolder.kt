/*
 * Keeps at most one login subscriber and runs a callback whenever a login success arrives. Calling
 * subscribe again replaces the callback, and unsubscribe drops it.
 */
package com.tencent.news.oauth.rx.subscriber

import com.tencent.news.oauth.LoginHelper

class LoginSubscriptionHolder {
    private var subscription: AbsLoginSubscriber? = null

    fun subscribe(add: () -> Unit) {
        // Destroys any earlier subscriber before registering the new one, so only the latest is
        // held.
        this.subscription?.destroy()
        val loginSubscriber = LoginSubscriber(add)
        @Suppress("UNCHECKED_CAST")
        LoginHelper.subscribeLoginEvent(loginSubscriber as rx.Subscriber<com.tencent.news.oauth.rx.event.LoginEvent>)
        this.subscription = loginSubscriber
    }

    fun unsubscribe() {
        this.subscription?.destroy()
        this.subscription = null
    }

    class LoginSubscriber(callback: () -> Unit) : AbsLoginSubscriber() {
        private val callback: () -> Unit

        init {
            this.callback = callback
        }

        override fun onLoginSuccess(user: String?) {
            this.callback.invoke()
        }
    }
}
