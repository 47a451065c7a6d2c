/*
 * Wraps an Item as a long-video row and adds only a view type from VideoResIds, keeping the base
 * holder's behaviors, equality and hashing. Both the init block and getViewType defer to a
 * redirector under class id 16530 when PatchRedirectCenter returns one.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.dataholder

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoResIds

class LongVideoSingleHolder(item: Item) : LongVideoBaseHolder(item) {
    init {
        // Hotfix hook: a patched implementation replaces the body when installed
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16530, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item)
        }
    }

    override fun getViewType(): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16530, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        val id = VideoResIds.videoResId133
        return id
    }
}
