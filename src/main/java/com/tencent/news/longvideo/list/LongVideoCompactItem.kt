/*
 * Wraps a news Item as the list entry for a compact long video row. The constructor attaches a
 * margin divider behavior, and getViewType returns the compact view type.
 * LongVideoSeriesHolder.onBindContent casts its bound data to this class.
 */
package com.tencent.news.longvideo.list

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoResIds

class LongVideoCompactItem : NewsListItem {
    constructor(item: Item?) : super(item) {
        val redirector = PatchRedirectCenter.getRedirector(17081, 1.toShort())
        // When this call is handed to a redirector, the divider behavior is not attached here.
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item)
        } else {
            setBehavior(MarginDividerBehavior())
        }
    }

    override fun getViewType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(17081, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return VideoResIds.longVideoCompact
    }
}
