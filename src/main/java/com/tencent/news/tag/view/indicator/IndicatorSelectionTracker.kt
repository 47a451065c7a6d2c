/*
 * Maps a pager's scroll position to a pair of adjacent indicator items and drives subclass hooks
 * for them. onPageScrolled turns page plus fraction into a float position and passes the left
 * item, its right neighbor and the fraction to updateItemOffset. It then calls deactivateItem on
 * items from the previously cached pair that fall outside the new pair, and caches the new pair.
 * Subclasses supply getItemCount and both hooks.
 */
package com.tencent.news.tag.view.indicator

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import kotlin.math.max

abstract class IndicatorSelectionTracker {
    /**
     * Right item of the last pair sent to updateItemOffset; -1 until the first accepted scroll.
     */
    @JvmField
    var endIndex = 0
    @JvmField
    var startIndex = 0
    abstract fun getItemCount(): Int
    abstract fun updateItemOffset(position: Int, neighborPosition: Int, offset: Float)
    abstract fun deactivateItem(position: Int)
    init {
        val redirector = PatchRedirectCenter.getRedirector(26634, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            startIndex = -1
            endIndex = -1
        }
    }
    /**
     * Example: page 2 with offset 0.4 gives position 2.4, so the call is updateItemOffset(2, 3,
     * 0.4). With 4 items, page 3 at offset 0 becomes 2.9999, so the pair is (2, 3).
     */
    fun onPageScrolled(pagePosition: Int, positionOffset: Float) {
        val redirector = PatchRedirectCenter.getRedirector(26634, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, pagePosition, positionOffset)
            return
        }
        val adjustedOffset = max(0, pagePosition).toFloat() + positionOffset % 1
        val lastIndex = (getItemCount() - 1).toFloat()
        // 停在最后一个 item 时略微回退，保证仍有相邻的 item
        val finalOffset = if (adjustedOffset == lastIndex) lastIndex - 0.0001f else adjustedOffset
        val nextIndex = finalOffset.toInt()
        val nextNeighbor = nextIndex + 1
        // Skips when there are fewer than two items, since no right neighbor exists.
        if (nextNeighbor > lastIndex || nextIndex == -1) {
            return
        }

        // 更新当前 item 和其邻居的 offset
        updateItemOffset(nextIndex, nextNeighbor, finalOffset % 1)

        // 取消激活早前的 item（向左右扩展）
        if (startIndex != -1) {
            // Moving right from old start 1 to new start 3 deactivates items 1 and 2.
            if (nextIndex > startIndex) {
                (startIndex until nextIndex).forEach {
                    deactivateItem(it)
                }
            }
            if (nextNeighbor < endIndex) {
                deactivateItem(endIndex)
                ((nextNeighbor + 1)..endIndex).forEach {
                    deactivateItem(it)
                }
            }
        }

        // 更新缓存的起始和结束索引
        startIndex = nextIndex
        endIndex = nextNeighbor
    }
}
