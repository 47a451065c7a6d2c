/*
 * Provides the topic list entry binder: getEntry returns whatever
 * TopicBottomBarHelper.getInstance() gives, typed as ListItemBinder, unless a loaded patch answers
 * first. Both redirector checks share the first number, and the second number picks construction
 * or getEntry.
 */
package com.tencent.news.topic.topic.impl

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.newslist.entry.ListItemBinder
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicEntryProvider
import com.tencent.news.topic.topic.util.TopicBottomBarHelper

@Service
class TopicEntryServiceImpl : TopicEntryProvider {
    init {
        // A loaded patch may take over any call through its redirector
        val redirector = PatchRedirectCenter.getRedirector(8976, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getEntry(): ListItemBinder {
        val redirector = PatchRedirectCenter.getRedirector(8976, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as ListItemBinder
        }
        return TopicBottomBarHelper.getInstance()
    }
}
