/*
 * Opens the channel page for a tapped topic tag: the tag info stored at construction is turned
 * into an Item on click and handed, with the channel, to RouterFacade. The constructor and
 * onViewClick both check PatchRedirectCenter under id 19571 first, and onViewClick skips its body
 * when a redirector exists.
 */
package com.tencent.news.topic.pubweibo.spanhelper

import android.content.Context
import android.view.View
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.topic.topic.choice.model.BaseClickHandler

/**
 * 点击话题标签时的跳转处理
 */
class TagClickHandler(var context: Context, var channel: String, var tagInfoItem: TagInfoItem?) : BaseClickHandler() {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19571, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, channel, tagInfoItem)
        }
    }

    override fun onViewClick(view: View?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19571, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, view)
            return
        }
        // A null tagInfoItem leaves item null, but the route request is still built and opened.
        val item = tagInfoItem?.let { ItemClassifier.tagInfoToItem(it) }
        RouterFacade.requestForItemChannel(context, item, channel).open()
    }
}
