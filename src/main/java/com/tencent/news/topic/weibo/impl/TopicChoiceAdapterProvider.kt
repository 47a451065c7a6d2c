/*
 * Implements WeiboListItemFactory by turning a list Item into a ListItemHolder through
 * ItemHolderFactory.createHolder. It checks redirector id 9134, a different id range from the
 * other classes in this package. Slot 1 is for the constructor and slot 2 is for createListItem.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboListItemFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.topic.choice.adapter.ItemHolderFactory

@Service
class TopicChoiceAdapterProvider : WeiboListItemFactory {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(9134, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createListItem(item: com.tencent.news.model.pojo.Item): ListItemHolder {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(9134, 2.toShort())
        if (redirector != null) {
            // The cast is to a non-null ListItemHolder, so a null from the redirector throws here.
            return redirector.redirect(2.toShort(), this, item) as ListItemHolder
        }
        return ItemHolderFactory.createHolder(item)
    }
}
