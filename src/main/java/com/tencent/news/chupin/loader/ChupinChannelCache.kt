/*
 * Provides the channel list cache for this column. Every network request gets a channel_id
 * parameter. The first request after the data loader sets the page's pageFirstLoad flag also gets
 * init=1, and the flag is then cleared. The cache also uses a fixed unread-list key and turns the
 * timeline cache off.
 */
package com.tencent.news.chupin.loader

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.renews.network.base.command.RequestBehavior

class ChupinChannelCache(model: IChannelModel, key: String, extra: String) :
    ChannelListCache(model, key, extra) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3331, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this, model, key, extra)
        }
    }

    /**
     * 覆写网络请求，添加独有参数
     */
    override fun buildNewsRequest(type: Int, key: String?, extra: String?): RequestBehavior {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3331, 4.toShort())
        if (null != redirector) {
            return redirector.redirect(4.toShort(), this, type, key, extra) as RequestBehavior
        }
        // Example: the loader sets pageFirstLoad to true, so the next request carries channel_id
        // and init=1 and resets the flag to false. Later refreshes carry only channel_id until the
        // loader runs again.
        return super.buildNewsRequest(type, key, extra).apply {
            addUrlParams("channel_id", channelModel.channelKey)
            val helper = ChannelPageHelper.getPage(channelModel)
            // Comparing with true also covers a missing page helper or an unset flag; both cases
            // skip the init parameter.
            if (helper?.getExtraData("pageFirstLoad") == true) {
                addUrlParams("init", "1")
                ChannelPageHelper.getPage(channelModel)?.setExtraData("pageFirstLoad", false)
            }
        }
    }

    override fun getUnreadListKey(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3331, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this) as String
        }
        // The key is a constant and does not depend on the channel model.
        return "news_feed/column_bottom"
    }

    override fun isTimelineCacheEnabled(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3331, 3.toShort())
        if (null != redirector) {
            return redirector.redirect(3.toShort(), this) as Boolean
        }
        // Returns false regardless of the channel, so the base cache is told not to use timeline
        // caching for this list.
        return false
    }

    companion object
}
