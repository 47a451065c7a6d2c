/*
 * Wraps a list Item as a long-video row that takes its view type from VideoResIds and uses
 * LowPriorityBehavior as both its primary and secondary behavior. Every member first asks
 * PatchRedirectCenter for a redirector under class id 16529 and a per-method index. When one is
 * returned, its result replaces the code that follows. Equality and hashing combine the base
 * holder's result with the wrapped Item.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.dataholder

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoResIds

class LongVideoDualMatchHolder(item: Item, params: LongVideoPageParams) : LongVideoBaseHolder(item) {
    init {
        // Hotfix hook: a patched implementation replaces the body when installed
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16529, 1.toShort())
        // When a patch is installed, neither behavior is set here, so the patch body has to set
        // them itself.
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item, params)
        } else {
            setBehavior(LowPriorityBehavior())
            setSecondaryBehavior(LowPriorityBehavior())
        }
    }

    override fun equals(other: Any?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16529, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, other) as Boolean
        }
        if (other == null) return false
        // Only another holder of this exact class can match, so a LongVideoDualBehaviorHolder
        // wrapping the same Item still returns false.
        if (other !is LongVideoDualMatchHolder) return false
        return super.equals(other) && getItem() == other.getItem()
    }

    override fun hashCode(): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16529, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Int
        }
        // This uses the same inputs as equals, so equal holders hash alike. For example, a base
        // hash of 2 and an item hash of 5 give 2*31+5 = 67.
        return super.hashCode() * 31 + getItem().hashCode()
    }

    override fun getViewType(): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16529, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Int
        }
        val id = VideoResIds.videoResId132
        return id
    }
}
