/*
 * Variant of VideoUserBarStyleHeavy that overrides three of its hooks: it supplies a different
 * focus-button behavior config, enlarges the touch area of a styled button view, and names a
 * different share icon font code.
 */
package com.tencent.news.video.list.cell.cpbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.focus.behavior.config.AltBehaviorConfigTen
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.TouchAreaUtils

/**
 * 升级版UserBar
 * 关注按钮样式升级
 */
class VideoUserBarStyleMajorUpgrade : VideoUserBarStyleHeavy {
    /**
     * Both shorter constructors chain down to the three-argument one, defaulting attrs to null and
     * defStyleAttr to 0.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr)

    /**
     * A new AltBehaviorConfigTen is created on each call rather than shared.
     */
    override fun getFocusBtnConfigBehavior(): FocusBehaviorConfigContract {
        return AltBehaviorConfigTen()
    }

    /**
     * A null view is ignored; otherwise its touch area is expanded uniformly by the
     * userBarButtonTouchExpand dimension in pixels.
     */
    override fun setButtonViewStyle(view: View?) {
        view?.let { v ->
            TouchAreaUtils.expandTouchAreasUniform(DimenUtils.getDimenPixelSize(ResourceIds.userBarButtonTouchExpand), v)
        }
    }

    override fun getShareButtonIconFontCode(): String {
        return "video_cell_user_bar_share_major"
    }
}
