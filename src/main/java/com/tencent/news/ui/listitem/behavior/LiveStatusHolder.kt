/*
 * Creates a LiveStatusView inside the given PluginViewStub when constructed, and later pushes an
 * Item's live status into that view. Construction has to finish before updateLiveStatus, which
 * reads the lateinit view. Both steps are handed to a PatchRedirectCenter redirector when one is
 * returned.
 */
package com.tencent.news.ui.listitem.behavior

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.plugin.widget.PluginViewStub
import com.tencent.news.ui.listitem.common.LiveStatusView

/** 直播状态视图辅助. */
class LiveStatusHolder(liveStubView: PluginViewStub) {
    lateinit var liveStatusView: LiveStatusView

    init {
        val redirector = PatchRedirectCenter.getRedirector(27063, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, liveStubView)
        } else {
            this.liveStatusView = LiveStatusView(liveStubView.context)
            liveStubView.addView(liveStatusView)
        }
    }

    fun updateLiveStatus(item: Item?, channel: String) {
        val redirector = PatchRedirectCenter.getRedirector(27063, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, item, channel)
            return
        }
        val view = liveStatusView
        view?.setLiveStatus(item)
    }
}
