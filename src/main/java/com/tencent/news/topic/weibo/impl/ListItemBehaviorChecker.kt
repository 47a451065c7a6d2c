/*
 * Answers WeiboItemValidator queries through GifAutoPlayBehavior. isValid returns what hasGifImage
 * reports for the given item, and isItemEnabled returns canAutoPlayGif without looking at any
 * item. Each method first defers to a redirector under id 5538 when one is registered.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboItemValidator
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.listitem.behavior.GifAutoPlayBehavior

@Service
class ListItemBehaviorChecker : WeiboItemValidator {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5538, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun isValid(item: com.tencent.news.model.pojo.Item): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5538, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, item) as Boolean
        }
        // isValid uses slot 2 and isItemEnabled uses slot 3. In both methods, a null returned by a
        // redirector would throw on the non-null Boolean cast.
        return GifAutoPlayBehavior.hasGifImage(item)
    }

    override fun isItemEnabled(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5538, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Boolean
        }
        return GifAutoPlayBehavior.canAutoPlayGif()
    }
}
