/*
 * Renders one selectable list row with a title, an icon and a badge, inflated from a shared
 * layout. bindData copies dimension resources from TextStyle onto paddings, text size, height and
 * badge margins, and the style's isBoldText flag decides whether the badge shows. setTitle stores
 * the row index along with the text. updateSelection switches the bold title and the icon
 * visibility together.
 */
package com.tencent.news.usergrowth.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.biz.user.growth.GrowthDrawableIds
import com.tencent.news.biz.user.growth.GrowthViewIds
import com.tencent.news.extension.getDimenInt
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isTrue
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils

internal class ListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    lateinit var titleView: TextView
    lateinit var iconView: IconFontView
    lateinit var badgeView: View
    /**
     * Stays -1 until setTitle assigns the row index.
     */
    var position: Int = -1

    init {
        LayoutInflater.from(context).inflate(GrowthDrawableIds.listItemLayout, this, true)
        titleView = findViewById(ResIds.listItemTitle)
        iconView = findViewById(ResIds.listItemIcon)
        badgeView = findViewById(GrowthViewIds.listItemBadge)
    }

    fun bindData(style: TextStyle) {
        // Each style field names a dimension resource, which is resolved to pixels here before it
        // is applied.
        ViewUtils.setPaddingLeft(titleView, style.paddingBottom.getDimenInt())
        ViewUtils.setPaddingRight(iconView, style.paddingTop.getDimenInt())
        titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize.getDimenPixels().toFloat())
        ViewUtils.setHeightFromDimen(titleView, style.iconSize)
        ViewUtils.setLeftMargin(badgeView, style.maxWidth.getDimenInt())
        ViewUtils.setRightMargin(badgeView, style.maxWidth.getDimenInt())
        ViewUtils.setVisibleOrGone(badgeView, style.isBoldText)
    }

    fun setTitle(title: String, position: Int) {
        this.position = position
        ViewUtils.setTextValue(titleView, title)
    }

    fun updateSelection(isSelected: Boolean) {
        // Also sets the View's selected state, so state-based drawables follow the same flag.
        super.setSelected(isSelected.isTrue())
        if (isSelected.isTrue()) {
            ViewUtils.setBoldFont(titleView)
            ViewUtils.setVisibilityValue(iconView, View.VISIBLE)
        } else {
            ViewUtils.setFontBold(titleView, false)
            // Uses INVISIBLE rather than GONE so the icon keeps its space and the title does not
            // shift when the selection changes.
            ViewUtils.setVisibilityValue(iconView, View.INVISIBLE)
        }
        titleView.invalidate()
    }

    fun hideBadge() {
        ViewUtils.setVisibilityValue(badgeView, View.GONE)
    }
}
