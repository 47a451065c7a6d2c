/*
 * Decides one boolean for a possibly null channel model from two channel flags and from whether
 * tagInfoList is empty. A PatchRedirectCenter redirector (class id 1307) takes over when one is
 * registered.
 */
package com.tencent.news.biz_724.controller

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.isTagBottomFamily
import com.tencent.news.qnchannel.api.getBoolean135

/**
 * isTagBottomChannel135 且非 isTagBottomChannel 时恒为 true, 否则在标签列表为空时为 true
 */
fun IChannelModel?.hasTagItems(): Boolean {
    val redirector = PatchRedirectCenter.getRedirector(1307, 1.toShort())
    if (redirector != null) {
        return redirector.redirect(
            1.toShort(),
            this
        ) as Boolean
    }
    return if (!this.getBoolean135() || this.isTagBottomFamily()) {
        tagInfoList.isNullOrEmpty()
    } else {
        true
    }
}
