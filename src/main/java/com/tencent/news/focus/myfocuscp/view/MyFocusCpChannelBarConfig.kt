/*
 * Supplies the skinned look and item views of the focus-page channel bar by overriding
 * DefaultChannelBarConfig. Item rows come from MyFocusCpItemViewFactory. An extra view is inflated
 * from a focus layout using the context given at construction.
 */
package com.tencent.news.focus.myfocuscp.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.channelbar.itemview.ChannelBarItemFactory
import com.tencent.news.focus.FocusLayoutIds
import com.tencent.news.res.ResDrawables
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.component.ComponentDrawables

class MyFocusCpChannelBarConfig(private val context: Context) : DefaultChannelBarConfig() {
    /**
     * Background and drawables are resolved through SkinHelper each call, so they follow the
     * current skin.
     */
    override fun getBackground(): Drawable = SkinHelper.getDrawableRes(ResDrawables.channelBarBackground)

    override fun getIndicatorDrawable(): Drawable = SkinHelper.getDrawableRes(ComponentDrawables.channelBarIndicator)

    override fun createItemView(): ChannelBarItemFactory = MyFocusCpItemViewFactory()

    /**
     * A new view is inflated on every call with no parent, so it carries no layout params until
     * whoever adds it supplies some.
     */
    override fun getExtraView(): View = LayoutInflater.from(context).inflate(FocusLayoutIds.focusLayoutDiscoveryId, null, false)

    /**
     * The selected state reuses the same indicator drawable resource as getIndicatorDrawable.
     */
    override fun getSelectedDrawable(): Drawable = SkinHelper.getDrawableRes(ComponentDrawables.channelBarIndicator)
}
