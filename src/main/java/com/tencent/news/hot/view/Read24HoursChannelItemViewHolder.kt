/*
 * Shows one channel in the bar as a text label with a state-dependent background and text color,
 * plus an indicator image that is visible only when selected. Selection reaches it by two routes,
 * page select/unselect refreshes in onRefresh and setSelectedState, and both run the same three
 * updaters for color, background and indicator.
 */
package com.tencent.news.hot.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.channelbar.ChannelBarRefreshType
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.config.ChannelBarConfig
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.hot.HotIntegerIds
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

class Read24HoursChannelItemViewHolder(itemView: View) :
    ChannelBarBaseViewHolder(itemView) {
    /**
     * Looked up once on first access and cached for every later refresh.
     */
    val channelText: TextView by lazy {
        itemView.findViewById(ResIds.channelText)
    }

    val indicator: ImageView by lazy {
        itemView.findViewById(ResIds.indicator)
    }


    override fun onRefresh(refreshType: ChannelBarRefreshType?) {
        super.onRefresh(refreshType)
        // Refresh types other than page select and unselect leave the styling unchanged.
        when (refreshType) {
            ChannelBarRefreshType.PAGE_SELECT -> {
                updateChannelTextColor(true)
                updateChannelTextSkin(true)
                updateIndicatorVisibility(true)
            }

            ChannelBarRefreshType.PAGE_UN_SELECT -> {
                updateChannelTextColor(false)
                updateChannelTextSkin(false)
                updateIndicatorVisibility(false)
            }

            else -> Unit
        }
    }

    override fun bindData(channel: ChannelItem) {
        super.bindData(channel)
        ViewUtils.setTextValue(channelText, channel.channelName)
    }

    override fun setSelectedState(selected: Boolean) {
        super.setSelectedState(selected)
        updateChannelTextColor(selected)
        updateChannelTextSkin(selected)
        updateIndicatorVisibility(selected)
    }


    /**
     * Visibility is written only when it differs; unselected uses INVISIBLE rather than GONE, so
     * the indicator keeps its space and the item's size doesn't change on selection.
     */
    fun updateIndicatorVisibility(isSelected: Boolean) {
        if (isSelected) {
            indicator?.takeIf { it.visibility != View.VISIBLE }
                ?.let { it.visibility = View.VISIBLE }
        } else {
            indicator?.takeIf { it.visibility != View.INVISIBLE }
                ?.let { it.visibility = View.INVISIBLE }
        }
    }

    fun updateChannelTextSkin(isSelected: Boolean) {
        if (isSelected) {
            SkinHelper.setViewBackgroundRes(channelText, HotIntegerIds.channelItemSelectedBg)
        } else {
            SkinHelper.setViewBackgroundRes(channelText, ResIdsPrimary.channelItemNormalBg)
        }
    }

    /**
     * Selected takes the config's default text color for this channel's key, unselected takes the
     * config's color for that key; with no config or a null color the text keeps its current
     * color.
     */
    fun updateChannelTextColor(isSelected: Boolean) {
        val channel = data
        val channelKey = channel?.channelKey
        val config: ChannelBarConfig? = config
        val color = if (isSelected) {
            config?.getDefaultTextColor(channelKey)
        } else {
            config?.getColorForKey(channelKey)
        }
        color?.let {
            channelText.setTextColor(it)
        }
    }
}
