/*
 * Displays a rounded label with an optional icon-font glyph and a text word, inflated in the init
 * block and bound through setData or setItem. setData sets the visibility of the whole view, the
 * icon and the text. It applies two skin color variants for the background and text, then padding
 * and corner radius from uiConfig. Change uiConfig before calling setData, because it is only read
 * during binding.
 */
package com.tencent.news.ui.view.label

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.RoundedLinearLayout

import kotlin.jvm.JvmOverloads

/**
 * 标签视图
 * 支持展示leftIconFontStr + word
 */
class UpLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Lazy so the lookup happens on first use, after init has inflated the layout into this view.
     */
    private val root by lazy { findChildView<RoundedLinearLayout>(ResIds.labelRoot, this) }
    private val icon by lazy { findChildView<TextView>(ResIds.labelIcon, this) }
    private val text by lazy { findChildView<TextView>(ResIds.labelText, this) }
    /**
     * Read on each setData call, so changes take effect at the next bind.
     */
    var uiConfig: UiConfig = UiConfig()

    init {
        inflateFromGroup(NewsListResourceIds.upLabelView, this, true)
    }

    /**
     * A null label hides the whole view; visibility is only written when it would actually change.
     */
    fun setData(label: ListItemLeftBottomLabel?) {
        if (label == null) {
            if (visibility != GONE) {
                setVisibility(GONE)
            }
            return
        }
        // 文案为空时，仅在配置允许的情况下仍然展示
        if (label.word.isNullOrEmpty() && !uiConfig.forbidOutline) {
            if (visibility != GONE) {
                setVisibility(GONE)
            }
            return
        } else {
            if (visibility != VISIBLE) {
                setVisibility(VISIBLE)
            }
        }

        SkinHelper.setViewBackgroundColors(
            root,
            label.getUpBgColorInt(false),
            label.getUpBgColorInt(true)
        )
        if (label.leftIconFontStr.isNullOrEmpty()) {
            if (icon.visibility != GONE) {
                icon.visibility = GONE
            }
        } else {
            if (icon.visibility != VISIBLE) {
                icon.visibility = VISIBLE
            }
            icon.setText(label.leftIconFontStr)
            SkinHelper.setTextColors(
                icon,
                label.getUpTextColorInt(false),
                label.getUpTextColorInt(true)
            )
        }
        // The margin step below reads text.visibility, so the text must be bound first.
        ViewUtils.setTextOrGone(text, label.word)
        // 图标与文字同时展示时才留出间距
        ViewUtils.setMarginRight(
            icon,
            if (icon.visibility == VISIBLE && text.visibility == VISIBLE) ResourceIds.labelInnerSpacing.getDimenPixels() else 0
        )
        SkinHelper.setTextColors(
            text,
            label.getUpTextColorInt(false),
            label.getUpTextColorInt(true)
        )
        root.setPadding(
            uiConfig.paddingLeft,
            uiConfig.paddingTop,
            uiConfig.paddingRight,
            uiConfig.paddingBottom
        )
        // The outline is turned off on every bind; uiConfig.forbidOutline only affects the
        // empty-word check above.
        root.setForbidOutline(true)
        root.setCornerRadius(uiConfig.cornerRadius)
    }

    /**
     * A null item leaves the view as it was rather than hiding it; a null label from getUpLabel
     * hides it through setData.
     */
    fun setItem(item: Item?, source: String?) {
        if (item == null) return
        setData(item.getUpLabel(source))
    }

    /**
     * Defaults use symmetric horizontal and vertical padding from the label resources, and the
     * corner radius comes from the inner spacing dimension.
     */
    class UiConfig(
        var paddingTop: Int = ResourceIds.labelPaddingVertical.getDimenPixels(),
        var paddingLeft: Int = ResourceIds.labelPaddingHorizontal.getDimenPixels(),
        var paddingRight: Int = ResourceIds.labelPaddingHorizontal.getDimenPixels(),
        var paddingBottom: Int = ResourceIds.labelPaddingVertical.getDimenPixels(),
        var cornerRadius: Float = ResourceIds.labelInnerSpacing.getDimenFloat(),
        var forbidOutline: Boolean = false,
    )
}
