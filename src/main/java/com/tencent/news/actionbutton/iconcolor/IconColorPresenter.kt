/*
 * Presenter that forwards icon color, text color and icon glyph requests to the bound view. It
 * keeps that view only when it is an IconColorView. Until bind has received one, iconView is null
 * and each setter does nothing.
 */
package com.tencent.news.actionbutton.iconcolor

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonListener
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.simple.SimpleActionButtonBase
import com.tencent.news.actionbutton.simple.StyleableButton

/**
 * 可设置图标与文字颜色的按钮，Presenter
 */
class IconColorPresenter<Data : ButtonData>(context: Context) :
    SimpleActionButtonBase<Data>(context), StyleableButton<Data> {
    var iconView: IconColorView<Data>? = null
    override fun setIconColorRes(@ColorRes colorRes: Int) {
        iconView?.setIconColorRes(colorRes)
    }

    override fun setTextColorRes(@ColorRes colorRes: Int) {
        iconView?.setTextColorRes(colorRes)
    }

    override fun setIconFontRes(@StringRes iconRes: Int) {
        iconView?.setIconFontRes(iconRes)
    }

    override fun bind(listener: ButtonListener<Data>, buttonView: ButtonView<Data>) {
        super.bind(listener, buttonView)
        if (buttonView is IconColorView<*>) {
            // The star projection is cast unchecked to this presenter's Data type.
            iconView = buttonView as IconColorView<Data>
        }
    }
}
