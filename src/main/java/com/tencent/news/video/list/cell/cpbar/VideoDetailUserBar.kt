/*
 * A variant of the heavy video user bar that uses the MIDDLE2 portrait size and reports the page
 * area videoFloatInfo. It builds no share button. During construction it sets the follow button's
 * right margin and installs a portrait behavior that drops rapid repeated taps.
 */
package com.tencent.news.video.list.cell.cpbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.newslist.behavior.GuestAvatarBehavior
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ClickThrottleUtils
import com.tencent.news.utils.view.ViewUtils
import kotlin.jvm.JvmOverloads

open class VideoDetailUserBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoUserBarStyleHeavy(context, attrs, defStyleAttr) {

    /**
     * Ignores a tap when ClickThrottleUtils reports a rapid click, then defers to
     * GuestAvatarBehavior. That behavior reads its click area, portrait view and portrait size
     * from this bar, with the default scope "all".
     */
    private val portraitBehavior = object : GuestAvatarBehavior() {
        override fun onClick(v: View?) {
            if (ClickThrottleUtils.isRapidClick()) {
                return
            }
            super.onClick(v)
        }

        override fun getAvatarContainer(): View = this@VideoDetailUserBar.getCpClickArea()
        override fun getPortraitView(): PortraitView = this@VideoDetailUserBar.getPortraitView()
        override fun getPortraitConfig() = this@VideoDetailUserBar.getPortraitSize()
        override fun getDefaultScope() = "all"
    }

    override fun getPortraitSize(): PortraitSizeConfig {
        return PortraitSize.MIDDLE2
    }

    override val pageArea: String
        get() = "videoFloatInfo"

    /**
     * The superclass init calls this, so leaving it empty means shareButton stays null and nothing
     * is added to the right container.
     */
    override fun initShareButton() {
        // do nothing
    }

    /**
     * The superclass init has already inflated the layout, assigned subscribe and attached the
     * presenter. portraitBehavior is declared above this block, so it is built by the time it is
     * handed over.
     */
    init {
        ViewUtils.setRightMarginFromDimen(subscribe, ResourceIds.rightMargin)
        setPortraitBehavior(portraitBehavior)
    }
}
