/*
 * Second detail-page variant of the heavy video user bar. It matches the first variant except for
 * its own layout resource and a smaller SMALL2 portrait, and it reuses DetailFocusBtnConfig and
 * the same share icon font code.
 */
package com.tencent.news.video.tagalbum.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.list.cell.cpbar.VideoUserBarStyleHeavy

class DetailVideoUserBarStyleExp2: VideoUserBarStyleHeavy {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context) : this(context, null)

    /**
     * The constructor chain ends in the parent's three-argument constructor with defStyle 0.
     */
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    override fun getLayoutRes(): Int {
        return VideoResIds.detailUserBarExp2Layout
    }

    override fun getPortraitSize(): PortraitSizeConfig {
        return PortraitSize.SMALL2
    }

    /**
     * Returns a new DetailFocusBtnConfig on each call, the same focus behavior the first variant
     * uses.
     */
    override fun getFocusBtnConfigBehavior(): FocusBehaviorConfigContract {
        return DetailFocusBtnConfig()
    }

    override fun getShareButtonIconFontCode(): String {
        return "video_cell_user_bar_share_exp"
    }
}
