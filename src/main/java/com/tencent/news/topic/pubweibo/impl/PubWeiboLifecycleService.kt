package com.tencent.news.topic.pubweibo.impl

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboLifecycle
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.pubweibo.controller.PubLinkWeiboController

@Service
class PubWeiboLifecycleService : WeiboLifecycle {

    init {
        val redirector = PatchRedirectCenter.getRedirector(5170, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    /**
     * When a redirector is registered it fully replaces this method, so the controller's dismissal
     * is skipped; only the fallback path reaches the controller.
     */
    override fun onDestroy() {
        val redirector = PatchRedirectCenter.getRedirector(5170, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this)
            return
        }
        PubLinkWeiboController.getInstance().actDismiss()
    }
}
