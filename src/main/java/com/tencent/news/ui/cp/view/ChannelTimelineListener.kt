/*
 * Tells the implementer when a ViewPager of channels moves into or out of a channel for which
 * ChannelInfo.isCpVip is true, passing a fraction from 0 to 1. The interface holds the shared
 * state (lastState, lastPosition, lastChannelKey, channelInfoList), and CpVipChannelHelper's
 * static functions read and update it. applyChannelInfoList seeds the list and position, then the
 * implementer forwards the pager callbacks to handleScrollState, handlePageScrolled and
 * handlePageSelected. Partial fractions come from handlePageScrolled only while a scroll is in
 * progress; the final call with fraction 1 comes from updateChannelSelection once the pager
 * settles or a page is selected while idle.
 */
package com.tencent.news.ui.cp.view

import androidx.annotation.FloatRange
import androidx.viewpager.widget.ViewPager
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.core.extension.getOrNull
import com.tencent.news.list.protocol.IChannelModel

interface ChannelTimelineListener : ViewPager.OnPageChangeListener {
    var lastState: Int
    var lastPosition: Int
    var lastChannelKey: String?

    var channelInfoList: List<IChannelModel>?
    fun onChannelInfoList(isCpVip: Boolean)

    fun intoCpVip(@FloatRange(from = 0.0, to = 1.0) fraction: Float, isFromOnPageSelected: Boolean)
    fun exitCpVip(@FloatRange(from = 0.0, to = 1.0) fraction: Float, isFromOnPageSelected: Boolean)

    object CpVipChannelHelper {
        @JvmStatic
        fun applyChannelInfoList(self: ChannelTimelineListener, channelList: List<IChannelModel>?, pos: Int) {
            self.channelInfoList = channelList
            self.lastPosition = pos
            // A null list or an out-of-range pos gives a null key, which is still passed to
            // isCpVip.
            val channelKey = channelList?.getOrNull(pos)?.channelKey
            self.onChannelInfoList(ChannelInfo.isCpVip(channelKey))
        }

        @JvmStatic
        fun handleScrollState(self: ChannelTimelineListener, state: Int) {
            when (state) {
                ViewPager.SCROLL_STATE_IDLE -> self.updateChannelSelection(self.lastPosition)
                // A drag that starts while the pager is still settling interrupts that settle, so
                // the page reached so far is committed before the new drag.
                ViewPager.SCROLL_STATE_DRAGGING -> if (self.lastState == ViewPager.SCROLL_STATE_SETTLING) {
                    self.updateChannelSelection(self.lastPosition)
                }
            }
            // Stored only after the checks above, so they compare against the previous state.
            self.lastState = state
        }

        @JvmStatic
        fun handlePageScrolled(self: ChannelTimelineListener, position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Scroll callbacks that arrive while idle are ignored.
            if (self.lastState == ViewPager.SCROLL_STATE_IDLE) return

            val lastPosChannelKey = self.channelInfoList?.getOrNull(self.lastPosition)?.channelKey
            // ViewPager reports the page on the left of the visible pair. If that is lastPosition,
            // the user is moving forward to position + 1; otherwise position is the page being
            // moved back to.
            val curPosChannelKey = if (position == self.lastPosition) {
                self.channelInfoList?.getOrNull(position + 1)?.channelKey
            } else {
                self.channelInfoList?.getOrNull(position)?.channelKey
            }

            val lastPosIsCpVip = ChannelInfo.isCpVip(lastPosChannelKey)
            val curPosIsCpVip = ChannelInfo.isCpVip(curPosChannelKey)
            // The implementer is called only when the two pages differ in CP VIP status.
            if (lastPosIsCpVip == curPosIsCpVip) return

            // For example, with lastPosition 3, a forward swipe gives position 3 and offset 0.3,
            // so the fraction is 0.3. A backward swipe gives position 2 and offset 0.7, so the
            // fraction is 1 - 0.7 = 0.3.
            val fraction = if (position == self.lastPosition) {    // 正向滑动
                positionOffset
            } else {
                1 - positionOffset
            }
            if (curPosIsCpVip) {
                self.intoCpVip(fraction, false)
            } else {
                self.exitCpVip(fraction, false)
            }
        }

        @JvmStatic
        fun handlePageSelected(self: ChannelTimelineListener, position: Int) {
            self.lastPosition = position
            // During a scroll only lastPosition is recorded, and the SCROLL_STATE_IDLE branch of
            // handleScrollState applies it later.
            if (self.lastState == ViewPager.SCROLL_STATE_IDLE) {
                self.updateChannelSelection(position)
            }
        }

        /**
         * 更新频道选中回调
         */
        private fun ChannelTimelineListener.updateChannelSelection(position: Int) {
            // Read before lastPosition is overwritten. isFromOnPageSelected is true only when the
            // key at position differs from the key at the earlier lastPosition.
            val lastPosChannelKey = channelInfoList?.getOrNull(lastPosition)?.channelKey
            lastPosition = position
            // If the list is null or position has no key, nothing is called and lastChannelKey
            // keeps its old value.
            channelInfoList?.getOrNull(position)?.channelKey?.let {
                lastChannelKey = it
                val isCpVip = ChannelInfo.isCpVip(lastChannelKey)
                val isFromOnPageSelected = lastChannelKey != lastPosChannelKey
                if (isCpVip) {
                    intoCpVip(1f, isFromOnPageSelected)
                } else {
                    exitCpVip(1f, isFromOnPageSelected)
                }
            }
        }
    }
}
