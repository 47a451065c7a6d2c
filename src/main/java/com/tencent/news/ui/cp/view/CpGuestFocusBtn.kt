/*
 * A focus button that switches between a default and a CP-VIP behavior config as a channel pager
 * moves. The three pager callbacks pass this object and their arguments to
 * ChannelTimelineListener.CpVipChannelHelper. channelInfoList, lastChannelKey, lastPosition and
 * lastState hold that interface's state for each button. onChannelInfoList, intoCpVip and
 * exitCpVip each pick one of two lazily built configs and end with refreshBtnState, so the button
 * redraws in the chosen style.
 */
package com.tencent.news.ui.cp.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.focus.behavior.config.AltBehaviorConfigThree
import com.tencent.news.focus.behavior.config.AltBehaviorConfigTwo
import com.tencent.news.focus.view.GuestFocusBtn
import com.tencent.news.list.protocol.IChannelModel

/**
 * 关注按钮，在 CP 会员频道样式与默认样式之间切换
 */
class CpGuestFocusBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GuestFocusBtn(context, attrs, defStyleAttr), ChannelTimelineListener {
    companion object {
        private const val TAG = "CpGuestFocusBtn"
    }

    /**
     * Each config is built once on first use and then reused, so switching styles creates no new
     * objects.
     */
    private val defaultBehavior by lazy { AltBehaviorConfigThree() }
    private val cpVipBehavior by lazy { AltBehaviorConfigTwo() }

    override var channelInfoList: List<IChannelModel>? = null
    override var lastChannelKey: String? = null
    override var lastPosition = 0
    override var lastState = 0

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        ChannelTimelineListener.CpVipChannelHelper.handlePageScrolled(this, position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        ChannelTimelineListener.CpVipChannelHelper.handlePageSelected(this, position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        ChannelTimelineListener.CpVipChannelHelper.handleScrollState(this, state)
    }

    /**
     * Sets the style with no fade, leaving alpha unchanged.
     */
    override fun onChannelInfoList(isCpVip: Boolean) {
        setFocusBtnConfigBehavior(if (isCpVip) cpVipBehavior else defaultBehavior)
        refreshBtnState()
    }

    override fun intoCpVip(fraction: Float, isCpVip: Boolean) {
        // The style flips at the midpoint, where alpha is lowest. For example, fraction 0.8 gives
        // alpha 0.8 and the VIP style, fraction 0.2 gives alpha 0.8 and the default style, and
        // fraction 0.5 takes the else branch with alpha 0.5.
        if (fraction > 0.5) {
            setAlpha(fraction)
            setFocusBtnConfigBehavior(cpVipBehavior)
        } else {
            setAlpha(1 - fraction)
            setFocusBtnConfigBehavior(defaultBehavior)
        }
        refreshBtnState()
    }

    override fun exitCpVip(fraction: Float, isCpVip: Boolean) {
        // This mirrors intoCpVip with the two styles swapped: fraction 0.8 shows the default style
        // at alpha 0.8, and fraction 0.2 shows the VIP style at alpha 0.8.
        if (fraction > 0.5) {
            setAlpha(fraction)
            setFocusBtnConfigBehavior(defaultBehavior)
        } else {
            setAlpha(1 - fraction)
            setFocusBtnConfigBehavior(cpVipBehavior)
        }
        refreshBtnState()
    }
}
