/*
 * Registers an empty implementation of LiveManagerApi as a router service. Its constructor only
 * hands the new instance to a patch redirector when one exists.
 */
package com.tencent.news.live.manager

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service

/**
 * Api 实现
 */
@Service
class LiveManagerServiceImpl : LiveManagerApi {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(6316, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
