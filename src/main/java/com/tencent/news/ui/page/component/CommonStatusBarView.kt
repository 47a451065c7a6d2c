/*
 * Status bar background that shows the skin colours when the header counts as collapsed and an
 * expanded background resource otherwise. Each scroll percent is stored and compared against
 * percentSlop, which starts at CommonParentLayout.PERCENT_SLOP and is lowered by an injected proxy
 * value below 1. applyPageSkin swaps the colours and, once a percent is known, re-runs the same
 * comparison for the stored percent.
 */
package com.tencent.news.ui.page.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.VisibleForTesting
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.extension.getColorById
import com.tencent.news.list.framework.lifecycle.PageSkinAware
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener
import com.tencent.news.res.ResColors
import com.tencent.news.skin.SkinUtil

class CommonStatusBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ScrollPercentListener, PercentProxyHolder, PageSkinAware {

    /**
     * Last values received, kept so applyPageSkin can re-evaluate without a new scroll event.
     */
    var collapseScroll: Int = 0
    var collapsePercent: Float = 0f

    /**
     * Read on every evaluation; a value below 1 overwrites percentSlop, and it is never restored,
     * so a later value of 1 or more keeps the lowered threshold.
     */
    var injectPercent: (() -> Float)? = null

    var percentSlop: Float = 0f

    /**
     * When true every percent is treated as 0, so the expanded background is shown unless
     * percentSlop has dropped to 0 or below.
     */
    var forceZeroPercent: Boolean = false

    // Set by the first scroll percent; a page that never sends one keeps the skin colours.
    private var percentKnown = false

    /**
     * Colours for the collapsed look; loaded in init from resources and replaced by applyPageSkin.
     */
    var bgColor: Int
    var bgNightColor: Int

    init {
        percentSlop = CommonParentLayout.PERCENT_SLOP
        bgColor = context.resources.getColor(ResColors.statusBarBg)
        bgNightColor = context.resources.getColor(ResColors.statusBarBgNight)
    }

    /**
     * 注入的比例小于 1 时, 作为新的阈值
     */
    private fun callChangeHeaderMode(percent: Float) {
        val newPercent = if (forceZeroPercent) 0f else percent
        // With no proxy the result is 1, which leaves percentSlop unchanged.
        val realPercent = injectPercent?.invoke() ?: 1f
        if (realPercent < 1f) percentSlop = realPercent
        // Example: percent 0.85 with the default 0.95 gives the expanded background; if the proxy
        // returns 0.8, the threshold becomes 0.8 and 0.85 gives the skin colours.
        changeHeaderMode(newPercent >= percentSlop)
    }

    override fun applyPageSkin(res: PageSkinRes) {
        val barBgColor = res.barBgColor
        if (barBgColor == null) {
            // A skin without a bar colour falls back to the resource colours.
            bgColor = getColorById(ResColors.statusBarBg)
            bgNightColor = getColorById(ResColors.statusBarBgNight)
        } else {
            bgColor = barBgColor.dayInt
            bgNightColor = barBgColor.nightInt
        }
        // Applied immediately for the current scroll position once one is known, so the expanded
        // look is kept while expanded.
        if (percentKnown) {
            callChangeHeaderMode(collapsePercent)
        } else {
            // Before any percent arrives the skin colours are shown directly.
            SkinUtil.setViewBackgroundColors(this, bgColor, bgNightColor)
        }
    }

    @VisibleForTesting
    fun changeHeaderMode(declare: Boolean) {
        // True means collapsed; false switches to the expanded background resource.
        if (declare) {
            SkinUtil.setViewBackgroundColors(this, bgColor, bgNightColor)
        } else {
            SkinUtil.setViewBackgroundRes(this, ResColors.statusBarBgExpanded)
        }
    }

    override fun onScrollPercentChange(collapseScroll: Int, collapsePercent: Float) {
        this.collapseScroll = collapseScroll
        this.collapsePercent = collapsePercent
        percentKnown = true
        callChangeHeaderMode(collapsePercent)
    }

    override fun setPercentProxy(injectPercent: () -> Float) {
        this.injectPercent = injectPercent
    }

}
