/*
 * Extends the portrait view so it draws inside a shadow container and enlarges its own layout to
 * make room for the shadow around the portrait. The container is found by id lazily, so it is only
 * looked up after the layout has been inflated. Sizing, background, stroke colour and badge
 * margins all go through that container or the shared shadow width.
 */
package com.tencent.news.portrait.impl

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.tencent.news.portrait.api.info.PortraitInfo
import com.tencent.news.portrait.api.size.Size
import com.tencent.news.ui.component.LayoutIds
import com.tencent.news.ui.component.StyleIds
import com.tencent.news.ui.component.ViewIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.ShadowRelativeLayout
import kotlin.math.abs

open class ShadowPortraitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PortraitView(context, attrs, defStyleAttr) {
    val shadowContainer by lazy {
        findViewById<ShadowRelativeLayout>(ViewIds.VIEW_27)
    }

    /**
     * Grows each axis by twice the shadow radius plus the size of the offset on that axis; e.g.
     * width 100, radius 8 and dx -2 give 100 + (8 + 2) * 2 = 120.
     */
    override fun fitClipChildrenSize(size: Size, clipSize: Size) {
        ViewUtils.setLayoutSize(this,
            size.width.toInt() + (shadowContainer.shadowRadius.toInt() + abs(shadowContainer.dx.toInt())) * 2,
            size.height.toInt() + (shadowContainer.shadowRadius.toInt() + abs(shadowContainer.dy.toInt())) * 2
        )
    }

    override val layout: Int
        get() = StyleIds.STYLE_37

    fun hideBackground() {
        shadowContainer.background = context.getDrawable(LayoutIds.LAYOUT_30)
    }

    fun setOutStrokeColor(@ColorInt color: Int) {
        shadowContainer.setOutStrokeColor(color)
    }

    override fun transX(info: PortraitInfo) {
        // Moves both tag views up from the bottom by the shared shadow width.
        ViewUtils.setBottomMargin(vipTag, PortraitShadowConfig.shadowWidth)
        ViewUtils.setBottomMargin(vipTagLottie, PortraitShadowConfig.shadowWidth)
    }
}
