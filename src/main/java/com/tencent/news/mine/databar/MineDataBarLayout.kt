/*
 * Mine-tab data bar: it supplies its own layout and hides the diffusion counter after the views
 * are created. Counts are filled in by the base class, and then the text size and right margins
 * shrink as textLen grows. A null guest is ignored, so resizing only ever follows a successful
 * super.initCount.
 */
package com.tencent.news.mine.databar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.user.UserLayoutRes
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.interfaces.RemoteConfigKey
import com.tencent.news.utils.view.ViewUtils

/**
 * 我的tab-数据条
 * */
class MineDataBarLayout constructor(context: Context, attributeSet: AttributeSet? = null) : BaseUserDataBarLayout(context, attributeSet) {

    /**
     * 字太长把字号改小
     * */
    private fun refreshTextSizeAndMargin() {
        // Only the range 1..12 gets the largest size, so textLen 0 falls to else and gets 14;
        // textLen 15 gives 18 and 22 gives 16.
        val textSize = when {
            (textLen in 1..12) -> 20
            (textLen in 13..20) -> 18
            (textLen in 21..24) -> 16
            else -> 14
        }
        // The right margin is 18dp only in the range where the text is 20; every other length,
        // zero included, gets 12dp.
        val rightMargin = if (textLen in 1..12) 18 else 12

        getFansView().setTextSize(textSize)
        getFocusView().setTextSize(textSize)
        getDiffusedView()?.setTextSize(textSize)
        getPraiseView().setTextSize(textSize)
        ViewUtils.setRightMargin(getFansView(), AdaptStrategy.DensityUtils.dpToPx(rightMargin))
        ViewUtils.setRightMargin(getFocusView(), AdaptStrategy.DensityUtils.dpToPx(rightMargin))
        // The praise view's text size changes here, but its margin does not.
        ViewUtils.setRightMargin(getDiffusedView(), AdaptStrategy.DensityUtils.dpToPx(rightMargin))
    }

    override fun afterInitView() {
        // The diffusion counter is hidden in the plus version, or when the remote switch is off.
        if (AppEnv.isPlusVersion() || !AppEnv.getConfig().isRemoteEnabled(RemoteConfigKey.enableDiffusion))
            ViewUtils.setVisibility(getDiffusedView(), View.GONE)
    }

    override fun getLayoutId(): Int {
        return UserLayoutRes.mineDataBarLayout
    }

    override fun initCount(guest: GuestInfo?) {
        // A null guest returns early and leaves the old counts, sizes and margins as they were.
        guest ?: return
        super.initCount(guest)
        refreshTextSizeAndMargin()
    }
}
