/*
 * Service implementation, marked with @Service, that turns a ScreenCaptureHost into a
 * CaptureLifecycle. Unless a patch redirector takes the call, creation goes to
 * ScreenCaptureHelper2.create.
 */
package com.tencent.news.share.capture

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.serivces.ShareCaptureApi
import com.tencent.news.share.api.capture.CaptureLifecycle

@Service
open class CaptureServiceImpl : ShareCaptureApi {
    init {
        // Hot-patch hook: hands the call to an installed patch, if any.
        PatchRedirectCenter.getRedirector(23246, 1.toShort())?.redirect(1.toShort(), this)
    }

    override fun getShareCapture(host: ScreenCaptureHost): CaptureLifecycle {
        val redirector = PatchRedirectCenter.getRedirector(23246, 2.toShort())
        // A new capture is created from the factory on each call; nothing is cached in this class.
        return redirector?.let { it.redirect(2.toShort(), this, host) as CaptureLifecycle } ?: ScreenCaptureHelper2.create(host)
    }
}
