/*
 * Computes an item's width-to-height ratio from its common background size, falling back to 16:9.
 */
package com.tencent.news.tag.view

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item

/**
 * Item 宽高比
 */
object ItemAspectRatios {

    /**
     * 获取 Item 宽高比
     * @param item 当前 item
     * @return 宽高比
     */
    @JvmStatic
    fun getAspectRatio(item: Item): Float {
        val redirector = PatchRedirectCenter.getRedirector(21221, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), item) as Float
        }
        // The public method only forwards to the background ratio.
        return getBackgroundAspectRatio(item)
    }

    /**
     * 获取 Item 顶部背景宽高比
     * @param item 当前 item
     * @return 宽高比
     */
    private fun getBackgroundAspectRatio(item: Item): Float {
        val redirector = PatchRedirectCenter.getRedirector(21221, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), item) as Float
        }
        val commonBackground = item.commonBackground
        // Both sides must be positive, which also rules out division by zero; for example width
        // 1080 and height 1920 give 0.5625.
        if (commonBackground != null && commonBackground.width > 0 && commonBackground.height > 0) {
            return commonBackground.width * 1f / commonBackground.height
        }
        // A missing background or non-positive size yields about 1.778.
        return 16f / 9f
    }
}
