/*
 * Singleton factory that returns a new ShortVideoBottomController on every invoke, taking no
 * arguments and sharing no state between the controllers it makes.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.kkvideo.shortvideo.behavior.ShortVideoBottomController

/**
 * weekAnim 的创建工厂
 */
internal object WeekAnimFactory : Function0<ShortVideoBottomController> {
    init {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2877, 1.toShort()
        )
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun invoke(): ShortVideoBottomController {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(
            2877, 2.toShort()
        )
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this) as ShortVideoBottomController
        }
        // Not cached: two calls give two separate controllers, so a caller that needs one instance
        // must keep it.
        return ShortVideoBottomController()
    }

}
