/*
 * Interface through which a list item supplies behaviors: implementers must give a primary
 * behavior, while the secondary one defaults to null unless a registered redirector returns one.
 */
package com.tencent.news.framework.list.model.video

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.behavior.ListBehavior

/**
 * 提供列表 item 的行为
 */
interface VideoBehaviorProvider {

    fun getSecondaryBehavior(): ListBehavior? {
        val redirector = PatchRedirectCenter.getRedirector(14695, 1)
        if (redirector != null) {
            return redirector.redirect(
                /* redirectCode = */ 1,
                /* this = */ this
            ) as ListBehavior?
        }
        return null
    }

    fun getPrimaryBehavior(): ListBehavior?
}
