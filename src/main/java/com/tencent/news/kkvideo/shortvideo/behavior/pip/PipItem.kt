/*
 * Wraps an Item and a vertical flag as the com.tencent.news.video.pip.PipItem that the two
 * overrides expose; the supertype is named in full because it shares this class's simple name.
 * Every member first asks PatchRedirectCenter for a redirector under key 2438 and its own index;
 * if one exists, the call goes to it and its result is returned, otherwise the stored fields are
 * used.
 */
package com.tencent.news.kkvideo.shortvideo.behavior.pip

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.shortvideov2.view.isVerticalVideo
import com.tencent.news.model.pojo.Item

class PipItem : com.tencent.news.video.pip.PipItem {
    lateinit var itemValue: Item

    @JvmField
    var verticalValue: Boolean = false

    override fun getItem(): Item {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2438, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Item
        }
        return itemValue
    }

    override fun isVertical(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2438, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as Boolean
        }
        return verticalValue
    }

    // 未指定方向时按 item 判断是否为竖版视频
    constructor(item: Item, isVertical: Boolean = item.isVerticalVideo()) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2438, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item, isVertical)
            return
        }
        // itemValue is lateinit and is set only on this path, so after a redirected construction
        // reading it throws UninitializedPropertyAccessException.
        itemValue = item
        verticalValue = isVertical
    }
}
