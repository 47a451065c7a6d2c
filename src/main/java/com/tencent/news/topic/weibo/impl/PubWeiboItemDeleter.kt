/*
 * Implements WeiboItemHighlighter.highlight by passing the item to deleteItem on the
 * WeiboDeleteManager singleton, unless a redirector under id 5535 takes the call first.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboItemHighlighter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.pubweibo.db.WeiboDeleteManager

@Service
class PubWeiboItemDeleter : WeiboItemHighlighter {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5535, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun highlight(item: com.tencent.news.model.pojo.Item?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5535, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, item)
            // Returning here keeps deleteItem from also running after the redirector has handled
            // the item.
            return
        }
        WeiboDeleteManager.getInstance().deleteItem(item)
    }
}
