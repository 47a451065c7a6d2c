/*
 * Extension properties that find the tag list of a possibly null channel model. tagInfoList first
 * takes the list stored in the model's channel extra under key 144. Only when that is null does it
 * fall back to the list of the page that ChannelPageHelper returns for the model. Both properties
 * defer to a PatchRedirectCenter redirector (class id 1308) when one is registered.
 */
package com.tencent.news.biz_724.controller

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.getChannelExtra
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnchannel.api.ChannelPageHelper

val IChannelModel?.tagInfoList: List<TagInfoItem>?
    get() {
        val redirector = PatchRedirectCenter.getRedirector(1308, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(
                1.toShort(),
                this
            ) as List<TagInfoItem>?
        }
        return channelTagList
            ?: ChannelPageHelper.getPage(this).channelTagList
    }

val IChannelModel?.channelTagList: List<TagInfoItem>?
    get() {
        val redirector = PatchRedirectCenter.getRedirector(1308, 2.toShort())
        // The extra is fetched as a raw List and cast unchecked, so the element types are not
        // verified here.
        return if (redirector != null) {
            redirector.redirect(
                2.toShort(),
                this
            ) as List<TagInfoItem>?
        } else getChannelExtra(144, List::class.java) as List<TagInfoItem>?
    }
