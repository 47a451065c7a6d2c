package com.tencent.news.login.module.utils

import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber

class LoginSuccessCallback : AbsLoginSubscriber() {
    /**
     * Login success needs no follow-up from the guide itself.
     */
    override fun onLoginSuccess(from: String?) {
        // Nothing to do once the guided login succeeds.
    }
}
