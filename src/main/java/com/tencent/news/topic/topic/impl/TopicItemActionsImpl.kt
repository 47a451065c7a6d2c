/*
 * Implements TopicItemActions by handing each of its seven operations to TopicBottomBarHelper,
 * either to its static functions or to the object from getInstance(). Every method first asks
 * PatchRedirectCenter for a redirector with this class's number and the method's own index. If one
 * exists, its result is cast to the declared type and the helper is skipped. The class keeps no
 * state, so its methods can be called in any order.
 */
package com.tencent.news.topic.topic.impl

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicItemActions
import com.tencent.news.topic.topic.util.TopicBottomBarHelper

@Service
class TopicItemActionsImpl : TopicItemActions {
    init {
        // A loaded patch may take over any call through its redirector
        val redirector = PatchRedirectCenter.getRedirector(8977, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * The answer is TopicBottomBarHelper.isInteractive for the same item, and a null item is
     * passed on unchanged.
     */
    override fun isItemShareable(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(8977, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, item) as Boolean
        }
        return TopicBottomBarHelper.isInteractive(item)
    }

    /**
     * Because of the early return, updateDailyLoginTip runs only when no patch takes the call.
     */
    override fun refreshActions() {
        val redirector = PatchRedirectCenter.getRedirector(8977, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }
        TopicBottomBarHelper.updateDailyLoginTip()
    }

    override fun shareItem(
        context: Context?,
        item: Item?,
        channel: String?,
        callbackAction: Runnable?
    ) {
        val redirector = PatchRedirectCenter.getRedirector(8977, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, context, item, channel, callbackAction)
            return
        }
        // All four arguments go to requireLogin on the helper instance in the same order, and the
        // callback is passed on rather than run here.
        TopicBottomBarHelper.getInstance().requireLogin(context, item, channel, callbackAction)
    }

    override fun getItemUrl(item: Item?): String? {
        val redirector = PatchRedirectCenter.getRedirector(8977, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, item) as String?
        }
        // The returned string, possibly null, is the helper's agree-count text for the item.
        return TopicBottomBarHelper.getAgreeCountText(item)
    }

    override fun openItem(
        context: Context?,
        item: Item?,
        channel: String?,
        callbackAction: Runnable?
    ) {
        val redirector = PatchRedirectCenter.getRedirector(8977, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, context, item, channel, callbackAction)
            return
        }
        TopicBottomBarHelper.showLoginGuide(context, item, channel, callbackAction)
    }

    override fun isItemActionable(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(8977, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, item) as Boolean
        }
        // The result comes straight from the helper's canComment.
        return TopicBottomBarHelper.canComment(item)
    }

    override fun openItemWithTitle(
        context: Context?,
        item: Item?,
        title: String?,
        channel: String?,
        callbackAction: Runnable?
    ): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(8977, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this, context, item, title, channel, callbackAction) as Boolean
        }
        // Unlike openItem, this does not forward the context: handleInteraction gets item, title,
        // channel and callback, and its Boolean is returned as is.
        return TopicBottomBarHelper.getInstance()
            .handleInteraction(item, title, channel, callbackAction)
    }
}
