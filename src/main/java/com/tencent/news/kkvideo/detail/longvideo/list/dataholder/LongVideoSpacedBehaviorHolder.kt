/*
 * Wraps an Item as a long-video row that takes its view type from VideoResIds and keeps the base
 * holder's equality and hashing. Both the init block and getViewType first ask PatchRedirectCenter
 * for a redirector under class id 16528, and a returned redirector's result replaces the default
 * code.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.dataholder

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoResIds

class LongVideoSpacedBehaviorHolder(item: Item, params: LongVideoPageParams) : LongVideoBaseHolder(item) {
    init {
        // Hotfix hook: a patched implementation replaces the body when installed
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16528, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item, params)
        } else {
            // Unlike the dual holders, this one uses MarginDividerBehavior as the primary
            // behavior, while the secondary behavior stays LowPriorityBehavior. A patched init
            // skips both calls.
            setBehavior(MarginDividerBehavior())
            setSecondaryBehavior(LowPriorityBehavior())
        }
    }

    override fun getViewType(): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16528, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Int
        }
        val id = VideoResIds.videoResId74
        return id
    }
}
