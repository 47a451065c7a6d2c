/*
 * First detail-page variant of the heavy video user bar. It changes only what the parent asks for
 * through overrides: the layout resource, a MIDDLE2 portrait, the share icon font code and a
 * DetailFocusBtnConfig for the focus button.
 */
package com.tencent.news.video.tagalbum.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.list.cell.cpbar.VideoUserBarStyleHeavy

class DetailVideoUserBarStyleExp1 : VideoUserBarStyleHeavy {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The shorter constructors pass down to the three-argument one with null attrs and defStyle 0.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    /**
     * A new config instance is created on every call.
     */
    override fun getFocusBtnConfigBehavior(): FocusBehaviorConfigContract {
        return DetailFocusBtnConfig()
    }

    override fun getLayoutRes(): Int {
        return VideoResIds.detailUserBarExp1Layout
    }

    override fun getPortraitSize(): PortraitSizeConfig {
        return PortraitSize.MIDDLE2
    }

    override fun getShareButtonIconFontCode(): String {
        return "video_cell_user_bar_share_exp"
    }
}
