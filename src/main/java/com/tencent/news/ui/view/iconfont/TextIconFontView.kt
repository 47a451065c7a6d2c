/*
 * A frame layout that inflates an icon-font view and a text view from one layout. Callers can set
 * the icon, the label text and one skin-aware color for both.
 */
package com.tencent.news.ui.view.iconfont

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.component.LayoutIds
import com.tencent.news.ui.component.ViewIds

/**
 * 图标+文字
 */
class TextIconFontView : FrameLayout {

    private lateinit var iconFontView: IconFontView
    private lateinit var textView: TextView

    constructor(context: Context) : this(context, null)

    /**
     * Both constructors end here, so the lateinit views are assigned before any setter can run.
     * The layout must be inflated into this view before the lookups, or they would find nothing.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        inflate(context, LayoutIds.layout_text_icon_font_view, this)
        iconFontView = findViewById(ViewIds.text_icon_icon_text_view)
        textView = findViewById(ResIds.text_icon_text_view)
    }

    fun setIconFont(@StringRes resId: Int) {
        iconFontView.setText(resId)
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    /**
     * Icon and text get the same color resource through SkinHelper, so they switch together with
     * the skin.
     */
    fun setTextColor(@ColorRes colorRes: Int) {
        SkinHelper.setTextColorRes(iconFontView, colorRes)
        SkinHelper.setTextColorRes(textView, colorRes)
    }
}
