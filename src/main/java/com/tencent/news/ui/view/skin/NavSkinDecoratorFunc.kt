/*
 * Supplies a page decorator for a list fragment on one channel, as an RxJava Func1 that maps a
 * fragment to a decorator or null. The constructor stores the channel id, call forwards to
 * createDecorator, and createDecorator turns the channel id into a tab id only when it builds a
 * NavSkinPageDecorator. Each method first asks PatchRedirectCenter for a redirector under its own
 * index and, if one exists, passes the whole call to it.
 */
package com.tencent.news.ui.view.skin

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.barskin.ChannelEmbeddedSkinManager
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.behavior.PageDecorator
import com.tencent.news.submenu.navigation.ChannelTabMapper
import com.tencent.news.ui.mainchannel.LocalChannelContentViewFull
import rx.functions.Func1

/**
 * Builds a skin page decorator for a list fragment belonging to the given channel.
 */
class NavSkinDecoratorFunc(channelId: String) : Func1<BaseListFragment?, PageDecorator?> {
    lateinit var channelId: String

    init {
        val redirector = PatchRedirectCenter.getRedirector(10688, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, channelId)
        } else {
            this.channelId = channelId
        }
    }

    override fun call(fragment: BaseListFragment?): PageDecorator? {
        val redirector = PatchRedirectCenter.getRedirector(10688, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, fragment) as PageDecorator?
        }

        return createDecorator(fragment)
    }

    fun createDecorator(fragment: BaseListFragment?): PageDecorator? {
        val redirector = PatchRedirectCenter.getRedirector(10688, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, fragment) as PageDecorator?
        }

        if (fragment == null) {
            return null
        }
        //未内嵌皮肤的tab直接返回
        if (fragment is LocalChannelContentViewFull || ChannelEmbeddedSkinManager.isTab1SkinEmbedded()) {
            val tabId = ChannelTabMapper.toTabId(this.channelId)
            return NavSkinPageDecorator(tabId, fragment)
        }

        return null
    }
}
