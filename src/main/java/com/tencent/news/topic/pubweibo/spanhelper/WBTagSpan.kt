/*
 * Builds a tag span from a WBTagItem alone: context, item and text are null and clickable is
 * false, so buildSpannable takes the colour branch rather than making a click span.
 */
package com.tencent.news.topic.pubweibo.spanhelper

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.pubweibo.spanhelper.WBTagItem

/**
 * 微博发布 Tag 标签（微话题）span
 */
class WBTagSpan(item: WBTagItem) : BaseWBTagSpan(null, null, null, false, item) {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19561, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item)
        }
    }
}
