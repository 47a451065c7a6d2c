/*
 * Wraps a news Item as the list entry for a long video card. The constructor gives it low priority
 * primary and secondary behaviors, and getViewType returns the card's view type.
 * LongVideoViewHolder.onBindContent casts its bound data to this class.
 */
package com.tencent.news.longvideo.list

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoResIds

class LongVideoCardItem : NewsListItem {
    constructor(item: Item?) : super(item) {
        // When PatchRedirectCenter returns a redirector, the constructor call goes to it and
        // neither behavior is set here.
        val redirector = PatchRedirectCenter.getRedirector(17079, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item)
        } else {
            setBehavior(LowPriorityBehavior())
            setSecondaryBehavior(LowPriorityBehavior())
        }
    }

    override fun getViewType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(17079, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return VideoResIds.longVideoCard
    }
}
