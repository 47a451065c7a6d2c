/*
 * Decides which optional title-bar views get built. Each helper either returns null when its
 * condition rules the view out or hands creation to the given TitleBarViewBuilder, so callers must
 * handle a null view.
 */
package com.tencent.news.ui.view.titlebar.controller

import android.view.View
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.landing.LandingBackChannelView
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.tag.isColumn
import com.tencent.news.ui.view.titlebar.abs.TitleBarViewBuilder
import kotlin.jvm.JvmStatic

object TitleBarButtons {

    /**顶部右侧的小icon按钮*/
    @JvmStatic
    fun getExtraView(builder: TitleBarViewBuilder, enableShare: Boolean) : View? = when {
        LandingBackChannelView.isLandingPageContext(builder.context) -> null
        else -> builder.addOptionalView(enableShare)
    }

    @JvmStatic
    fun getColumnView(builder: TitleBarViewBuilder, secondTitle: String?, detail: SimpleNewsDetail): View? = when {
        // Only column details get this view, and a null secondTitle is passed on as an empty
        // string.
        !detail.tagInfoItem.isColumn() -> null
        else -> builder.addArticleTitleView(secondTitle ?: "", detail)
    }

    /**顶部的关注按钮*/
    @JvmStatic
    fun getFocusButton(builder: TitleBarViewBuilder, isPendant: Boolean) : CustomFocusBtn? = when {
        LandingBackChannelView.isLandingPageContext(builder.context) -> null
        else -> builder.addFocusButton(isPendant)
    }

}
