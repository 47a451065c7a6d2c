/*
 * Carries no data and serves only as a signal: each LongVideoSeriesHolder still alive rebuilds its
 * episode row when it receives one from RxBus.
 */
package com.tencent.news.longvideo.list

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class LongVideoRefreshEvent {
    init {
        val redirector = PatchRedirectCenter.getRedirector(17090, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
