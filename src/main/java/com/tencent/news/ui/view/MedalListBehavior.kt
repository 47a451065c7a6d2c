/*
 * Binds a channel to a list fragment by constructing a MedalPagePresenter when MedalConfigHelper
 * has a configuration for the channel key, unless a PatchRedirectCenter redirector takes over.
 */
package com.tencent.news.ui.view

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.asiad.MedalConfigHelper
import com.tencent.news.asiad.MedalPagePresenter
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.behavior.BehaviorCallback
import com.tencent.news.list.protocol.IChannelModel

class MedalListBehavior : BehaviorCallback {
    init {
        PatchRedirectCenter.getRedirector(10568, 1.toShort())?.redirect(1.toShort(), this)
    }

    override fun bindChannel(model: IChannelModel?, fragment: BaseListFragment?) {
        val redirector = PatchRedirectCenter.getRedirector(10568, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, model, fragment)
            return
        }
        // Both model and fragment must be non-null; otherwise binding does nothing.
        model ?: return
        fragment ?: return

        // When no config exists for the key, no presenter is created.
        MedalConfigHelper.findConfigByChannel(model.channelKey)?.let {
            MedalPagePresenter(fragment, it)
        }
    }
}
