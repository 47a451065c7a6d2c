/*
 * Supplies the channel bar's look and behaviour by overriding DefaultChannelBarConfig. Item width
 * and end padding read the same dimension, and the background and indicator come from skin
 * drawables. Items are built by MyTeamChannelBarItemFactory, swiping is on, and an extra view is
 * inflated from the held context.
 */
package com.tencent.news.tag.biz.myteam.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.channelbar.itemview.ChannelBarItemFactory
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResDrawables
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.module.TagLayouts
import com.tencent.news.tag.biz.myteam.cell.MyTeamChannelBarItemFactory
import com.tencent.news.ui.component.LayoutIds
import com.tencent.news.ui.component.ComponentDrawables
import com.tencent.news.utils.view.DimenUtils

/**
 * The context is a mutable var; while it is null, getExtraView returns null instead of inflating.
 */
class MyTeamChannelBarConfig(var context: Context?) : DefaultChannelBarConfig() {

    override fun getItemWidth(): Int {
        return DimenUtils.getDimen(ResourceIds.channelBarDimen)
    }

    override fun getBackground(): Drawable {
        return SkinHelper.getDrawableRes(ResDrawables.channelBarBackground)
    }

    override fun createItemView(): ChannelBarItemFactory {
        return MyTeamChannelBarItemFactory()
    }

    override fun isSwipeEnabled(): Boolean {
        return true
    }

    override fun getExtraView(): View? {
        return context?.let {
            // With a null root and attach false, the view is returned unattached, and the root's
            // XML layout params are not applied.
            LayoutInflater.from(it).inflate(TagLayouts.myTeamChannelBarExtra, null, false)
        }
    }

    override fun getPaddingEnd(): Int {
        // Uses the same dimension as getItemWidth, so end padding always equals one item's width.
        return DimenUtils.getDimen(ResourceIds.channelBarDimen)
    }

    override fun getSelectedDrawable(): Drawable {
        // Selected and indicator drawables use one resource, so the selected look matches the
        // indicator.
        return SkinHelper.getDrawableRes(ComponentDrawables.channelBarIndicator)
    }

    override fun getIndicatorDrawable(): Drawable? {
        return SkinHelper.getDrawableRes(ComponentDrawables.channelBarIndicator)
    }
}
