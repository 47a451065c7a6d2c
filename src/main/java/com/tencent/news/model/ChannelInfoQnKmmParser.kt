/*
 * Ties the IChannelInfo interface to the concrete qnchannel ChannelInfo class through the
 * GsonQnKmmModelParser constructor. The init block only offers the new instance to a redirector.
 */
package com.tencent.news.model

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnchannel.api.IChannelInfo

class ChannelInfoQnKmmParser : GsonQnKmmModelParser<IChannelInfo>(
    com.tencent.news.qnchannel.model.ChannelInfo::class.java
) {
    init {
        val redirector = PatchRedirectCenter.getRedirector(35532, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
