/*
 * Posts the login outcome as a sticky AccountLoginEvent on the default RxBus.
 */
@file:JvmName("AccountEventPublisher")

package com.tencent.news.video.auth.login.model

import com.tencent.news.rx.RxBus

fun postLoginResult(success: Boolean) {
    RxBus.getDefault().postSticky(AccountLoginEvent(success))
}
