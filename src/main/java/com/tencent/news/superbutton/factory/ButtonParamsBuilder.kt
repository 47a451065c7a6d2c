package com.tencent.news.superbutton.factory

import androidx.annotation.LayoutRes
import com.tencent.news.actionbutton.ButtonType
import com.tencent.news.actionbutton.ButtonHelper.toIconType
import com.tencent.news.actionbutton.ButtonHelper.toLayoutRes
import com.tencent.news.config.ActionButtonStyle

/**
 * A non-null styleRes overrides the layout from showType; the icon type always comes from resType.
 */
fun buildParams(style: ActionButtonStyle, @LayoutRes styleRes: Int? = null): ButtonType {
    val iconType = toIconType(style.resType)
    return ButtonType(styleRes ?: toLayoutRes(style.showType, iconType), iconType)
}

/**
 * The same builder in the receiver form the button factories call (style.buildParams(resId = ...)).
 */
@JvmName("buildStyleParams")
fun ActionButtonStyle.buildParams(@LayoutRes resId: Int? = null): ButtonType = buildParams(this, resId)

/**
 * The same builder as a static member, as the factories outside this package call it.
 */
object ButtonParamsBuilder {
    @JvmStatic
    fun buildParams(style: ActionButtonStyle, @LayoutRes styleRes: Int? = null): ButtonType =
        com.tencent.news.superbutton.factory.buildParams(style, styleRes)
}
