/*
 * Binds a CalendarInfo to a title label and a time label, then styles them as selected or
 * unselected. bind has to run before the selection methods, because it records the style flag that
 * picks the selected colour. updateSelectedState jumps straight to a final state: scale 1.14, bold
 * and a theme colour, or scale 1, regular weight and a neutral colour. applySelectionProgress
 * handles a partial transition instead, scaling the title with setTextScale and mixing two theme
 * colours with blendColor.
 */
package com.tencent.news.biz.tag724.view

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.setTextBold
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.model.pojo.CalendarInfo
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.recyclerview.BaseRecyclerViewHolder

open class LiveChannelItemViewHolder(view: View, width: Int) : BaseRecyclerViewHolder(view) {

    val titleTv by lazy { view.findViewById<TextView>(Biz724IdRes.title) }
    /**
     * The custom font is applied once, the first time this lazy property is read.
     */
    val timeTv by lazy { view.findViewById<TextView>(Biz724IdRes.time).apply { applyTextFont() } }

    /**
     * Stays false until bind sees a style of 1. It chooses the accent colour in both selection
     * methods.
     */
    private var isSpecialStyle = false
    var calendarInfo: CalendarInfo? = null
        private set

    init {
        // If the view has no params yet, the fallback uses the given width and the height from the
        // dimension resource. If params already exist, their height is kept and only the width is
        // replaced.
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(
            width,
            getDimenPixels(ResourceIds.liveChannelItemHeight)
        )).apply { this.width = width }
    }

    override fun bindPosition(position: Int) {

    }

    fun bind(info: CalendarInfo) {
        this.calendarInfo = info
        isSpecialStyle = 1 == info.style
        ViewUtils.setTextValue(titleTv, info.name)
        // startTime is read as seconds and converted to milliseconds before formatTime sees it.
        ViewUtils.setTextValue(timeTv, formatTime(StringUtil.parseSecondsToMillis(info.startTime)))
        TextSizeHelper.applyTextSizeLevelWithFlag(titleTv, 2, true)
        TextSizeHelper.applyTextSizeLevelWithFlag(timeTv, 2, true)
    }

    fun updateSelectedState(isSelected: Boolean) {
        val titleColorId: Int
        val timeColorId: Int
        if (isSelected) {
            val selectedColorId =
                if (isSpecialStyle) AttrRes2.attrGroup3Sub20 else AttrRes2.attrGroup4Sub6
            titleColorId = selectedColorId
            timeColorId = selectedColorId

            // 1.14 is the same scale that applySelectionProgress reaches at full progress (1 +
            // 0.14).
            titleTv.setTextScale(1.14f)
            titleTv.setTextBold(true)
        } else {
            titleColorId = AttrRes2.attrGroup4Sub9
            timeColorId = AttrRes2.attrGroup4Sub9

            titleTv.setTextScale(1.0f)
            titleTv.setTextBold(false)
        }
        SkinHelper.setTextColorRes(titleTv, titleColorId)
        SkinHelper.setTextColorRes(timeTv, timeColorId)
    }

    fun applySelectionProgress(isSelect: Boolean, progress: Float) {
        // Turns the raw progress into progress toward the selected look. For example, deselecting
        // at progress 0.25 gives 0.75, so the scale is 1 + 0.75 × 0.14 = 1.105.
        val absoluteProgress = if (isSelect) progress else 1 - progress
        val scale = 1 + absoluteProgress * 0.14f
        titleTv.setTextScale(scale)

        // 字体颜色
        val startTitleColorId = if (SkinHelper.isDefaultTheme()) {
            if (isSpecialStyle) AttrRes2.attrGroup1Sub2 else AttrRes2.attrGroup1Sub5
        } else {
            if (isSpecialStyle) AttrRes2.attrGroup3Sub20 else AttrRes2.attrGroup4Sub6
        }
        val endTitleColorId =
            if (SkinHelper.isDefaultTheme()) AttrRes2.attrGroup1Sub6 else AttrRes2.attrGroup4Sub9
        val startColor = startTitleColorId.getColorById()
        val endTitleColor = endTitleColorId.getColorById()
        // This passes the raw progress, not absoluteProgress. blendColor uses isSelect to decide
        // which end the blend starts from.
        val titleColor = startColor.blendColor(endTitleColor, isSelect, progress)
        titleTv.setTextColor(titleColor)
    }

    /**
     * Sets both axes to the same factor so the text keeps its proportions.
     */
    fun TextView.setTextScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }

    /**
     * Blends each ARGB channel linearly, and toInt truncates each step. With isAddition false the
     * result moves from this colour toward endColor as percent rises. With isAddition true it
     * moves from endColor toward this colour.
     */
    fun Int.blendColor(endColor: Int, isAddition: Boolean, percent: Float): Int {
        val startColor = this
        val startA = Color.alpha(startColor)
        val startR = Color.red(startColor)
        val startG = Color.green(startColor)
        val startB = Color.blue(startColor)

        val endA = Color.alpha(endColor)
        val endR = Color.red(endColor)
        val endG = Color.green(endColor)
        val endB = Color.blue(endColor)

        val deltaA = startA - endA
        val deltaR = startR - endR
        val deltaG = startG - endG
        val deltaB = startB - endB

        // Example for a channel going from 200 to 100 at percent 0.25: this branch gives 200 − 25
        // = 175, and the other branch gives 100 + 25 = 125.
        return if (!isAddition) {
            Color.argb(
                startA - (deltaA * percent).toInt(),
                startR - (deltaR * percent).toInt(),
                startG - (deltaG * percent).toInt(),
                startB - (deltaB * percent).toInt()
            )
        } else {
            Color.argb(
                endA + (deltaA * percent).toInt(),
                endR + (deltaR * percent).toInt(),
                endG + (deltaG * percent).toInt(),
                endB + (deltaB * percent).toInt()
            )
        }
    }

}
