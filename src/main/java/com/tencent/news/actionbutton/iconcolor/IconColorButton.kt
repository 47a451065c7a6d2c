/*
 * A simple button whose icon glyph, icon color and label color are set from resources. Colors go
 * through SkinHelper so they follow the app skin. The short constructor defaults to the fourth
 * button id with no icon type, and IconColorPresenter drives these setters once it is bound to
 * this view.
 */
package com.tencent.news.actionbutton.iconcolor

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.tencent.news.action_button.ActionButtonIds
import com.tencent.news.actionbar.IconType
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonType
import com.tencent.news.actionbutton.simple.SimpleSuperButton
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.skin.SkinHelper

/**
 * 支持iconfont和icon + textview的按钮的按钮
 * 适配了皮肤（ 黑白灰 ）
 */
class IconColorButton<Data : ButtonData> : SimpleSuperButton<Data>, IconColorView<Data> {

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : this(
        context,
        ButtonType(ActionButtonIds.buttonIdFourth, IconType.NONE),
        attrs,
        defStyleAttr
    )

    constructor(context: Context, buttonType: ButtonType, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, buttonType, attrs, defStyleAttr)

    override fun setIconColorRes(@ColorRes colorRes: Int) {
        // The icon is cast with as?, so an icon that is not a TextView reaches SkinHelper as null.
        SkinHelper.setTextColorRes(icon as? TextView, colorRes)
    }

    override fun setIconFontRes(@StringRes iconRes: Int) {
        // Only an IconFontView icon receives the glyph; for any other icon this does nothing.
        val iconFontIocn = icon as? IconFontView
        iconFontIocn?.setText(iconRes)
    }

    override fun setTextColorRes(@ColorRes colorRes: Int) {
        SkinHelper.setTextColorRes(text, colorRes)
    }
}
