/*
 * Extension on a nullable PushCallback that calls onVideoStateMessage only when the receiver is a
 * NewsVideoStateListener; null and other callbacks are ignored, and a PatchRedirectCenter
 * redirector, when present, takes the call instead.
 */
@file:JvmName("NewsVideoStateDispatcher")

package com.tencent.ilivesdk.newsvideostatemessageserviceinterface

import com.tencent.ilivesdk.avplayerservice_interface.push.PushCallback
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

fun PushCallback?.dispatch() {
    val redirector = PatchRedirectCenter.getRedirector(32986, 1)
    if (redirector != null) {
        redirector.redirect(1, this)
        return
    }

    // Only video state listeners handle this message
    (this as? NewsVideoStateListener)?.onVideoStateMessage()
}
