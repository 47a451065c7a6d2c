/*
 * A process-wide singleton that counts subscription syncs of type 4 so that callers can tell when
 * a reset is due. On first access it registers itself with MyFocusCache as a sync listener. Each
 * type-4 syncSubItem increments syncCount, isResetNeeded compares the count with a threshold from
 * channel config, and resetCount sets it back to zero.
 */
package com.tencent.news.topic.recommend.ui.fragment.attention

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.channel.config.AppChannelConfig
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier
import com.tencent.news.utils.text.StringUtil

object SubscribeCountTracker : MyFocusCache.SubSyncListener {
    @JvmField
    var syncCount: Int = 0

    init {
        val redirector = PatchRedirectCenter.getRedirector(5870, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort())
        } else {
            MyFocusCache.getInstance().addSubListener(this)
        }
    }

    override fun syncSubItem(simpleItem: SubSimpleItem) {
        val redirector = PatchRedirectCenter.getRedirector(5870, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, simpleItem)
        } else if (simpleItem.type == 4) {
            syncCount++
        }
    }

    /**
     * This is the only member with no redirector check, and it always forwards the list to
     * SubListNotifier.
     */
    override fun syncSubCount(simpleItems: MutableList<SubSimpleItem>) {
        SubListNotifier.notifySubCount(this, simpleItems)
    }

    fun isResetNeeded(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(5870, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Boolean
        }
        // threshold comes from channel config, falling back to 5
        val value: String? = AppChannelConfig.getValueBy("newsub_reset_by_focus_change_threshold")
        // The comparison is strict: with the fallback threshold of 5, a count of 5 returns false
        // and a count of 6 returns true.
        return syncCount > StringUtil.parseIntSafe(value, 5)
    }

    fun resetCount() {
        val redirector = PatchRedirectCenter.getRedirector(5870, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this)
        } else {
            syncCount = 0
        }
    }
}
