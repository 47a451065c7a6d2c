/*
 * Renders one item of the vertical channel bar as a text label whose background is a rounded
 * gradient drawable carrying both day and night colors. bindData sets the label's text, its
 * leading sort icon and its margins. setSelectedState then picks either the selected style or the
 * normal style. Each style reads its colors from BarSkinColorHelper by key plus suffix, falling
 * back to fixed skin resources. A SKIN refresh re-runs the style for the current selection so the
 * colors follow the new skin. Exposure reports use a separate element id for the sub-channel edit
 * entry.
 */
package com.tencent.news.channel.view

import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.barskin.BarSkinColorHelper
import com.tencent.news.channel.utils.isSubChannelEditKey
import com.tencent.news.channelbar.ChannelBarRefreshType
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder
import com.tencent.news.mainpage.tab.news.NewsTabAttrRes
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinUtil
import com.tencent.news.skin.core.SkinGradientDrawable
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class VerticalChannelBarItemViewHolder(view: View) : ChannelBarBaseViewHolder(view) {
    /**
     * Lazy, so findViewById runs only on the first getChannelNameTv call and the same view is
     * reused after that.
     */
    private val channelNameTv: Lazy<TextView> =
        (lazy {
            view.findViewById<TextView>(ResIds.channelName)
        })

    override fun onRefresh(type: ChannelBarRefreshType?) {
        super.onRefresh(type)
        // Only skin refreshes restyle the item; the current selection is kept, so text and
        // background pick up the new skin colors. Other refresh types leave the style alone.
        if (ChannelBarRefreshType.SKIN == type) {
            setSelectedState(isSelected())
        }
    }

    override fun reportItemExpose(item: ChannelItem) {
        // The unique id joins a fixed prefix with the channel key, so a key of "news" gives
        // "VerticalChannelBar_news".
        val actionEventId = if (isSubChannelEditKey(item)) "em_rank" else "em_item_nav"
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(itemView, actionEventId)
            .putParam("nav_item_id", item.getChannelKey())
            .putParam("nav_item_name", item.getChannelName())
            .setUniqueId("VerticalChannelBar_${item.getChannelKey()}")
            .setEnableExposure(true)
            .setReportBeforeClick(true)
            .report()
    }

    override fun bindData(item: ChannelItem) {
        super.bindData(item)

        // The else branch clears the drawables, so a holder bound again to an ordinary item does
        // not keep the sort icon from an earlier edit entry.
        if (isSubChannelEditKey(item)) {
            getChannelNameTv().setCompoundDrawablesWithIntrinsicBounds(NewsTabAttrRes.sortIcon, 0, 0, 0)
        } else {
            getChannelNameTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        getChannelNameTv()
            .text = item.getChannelName()
        // The start margin is config's itemWidth and the end margin is config's paddingEnd; either
        // falls back to the channelItemPadding dimension when config is null. Top and bottom
        // margins are zero.
        ViewUtils.setMarginsValues(
            getChannelNameTv(),
            config?.itemWidth ?: DimenUtils.getDimensionPixelSize(ResourceIds.channelItemPadding),
            0,
            config?.paddingEnd ?: DimenUtils.getDimensionPixelSize(ResourceIds.channelItemPadding),
            0
        )
    }

    override fun setSelectedState(select: Boolean) {
        super.setSelectedState(select)
        // data is null before the first bind; the key is then passed on as null to the style
        // methods.
        val channelKey = data?.getChannelKey()
        if (select) {
            applySelectedStyle(channelKey)
        } else {
            applyNormalStyle(channelKey)
        }
    }

    fun getChannelNameTv(): TextView {
        return channelNameTv.value
    }

    fun applySelectedStyle(channelKey: String?) {
        // A selected edit entry gets no selected text color or fill, so it keeps whatever look it
        // already had.
        if ("sub_channel_edit_key" == channelKey) {
            return
        }
        // config's color for this key wins; the skin's selectedTextColor is used when config is
        // null or returns null.
        ViewUtils.setTextColorValue(
            getChannelNameTv(),
            config?.getDefaultTextColor(channelKey)
                ?: SkinUtil.getContextColor(itemView.context, ResColors.selectedTextColor)
        )
        // The day and night fills are looked up under the same key with different suffixes, and
        // both use selectedBackgroundColor as the fallback.
        val selectedBackgroundColor = BarSkinColorHelper.getColorForSuffix(
            "sub_channel_bg_color", "_selected", ResColors.selectedBackgroundColor
        )
        val selectedBackgroundColorNight = BarSkinColorHelper.getNightColorForSuffix(
            "sub_channel_bg_color", "_selected_night", ResColors.selectedBackgroundColor
        )

        // The selected background has a fill and corners but no stroke, unlike the normal style.
        SkinUtil.setViewSkinListener(
            getChannelNameTv(), SkinGradientDrawable.DrawableBuilder()
                .fillDayColor(selectedBackgroundColor)
                .fillNightColor(selectedBackgroundColorNight)
                .cornerRadius(ResourceIds.channelItemCorner)
                .build()
        )
    }

    fun applyNormalStyle(channelKey: String?) {
        // The same fallback order as the selected style applies, but through getColorForKey and
        // normalTextColor.
        ViewUtils.setTextColorValue(
            getChannelNameTv(),
            config?.getColorForKey(channelKey)
                ?: SkinUtil.getContextColor(itemView.context, ResColors.normalTextColor)
        )

        val backgroundColor = BarSkinColorHelper.getColorForSuffix(
            "sub_channel_bg_color", "_normal", ResColors.normalBackgroundColor
        )
        val backgroundColorNight = BarSkinColorHelper.getNightColorForSuffix(
            "sub_channel_bg_color", "_normal_night", ResColors.normalBackgroundColor
        )
        // The border colors feed the stroke, which only the normal style draws.
        val borderColor = BarSkinColorHelper.getColorForSuffix(
            "sub_channel_border_color", "_normal", ResColors.normalBorderColor
        )
        val borderColorNight = BarSkinColorHelper.getNightColorForSuffix(
            "sub_channel_border_color", "_normal_night", ResColors.normalBorderColor
        )

        SkinUtil.setViewSkinListener(
            getChannelNameTv(), SkinGradientDrawable.DrawableBuilder()
                .fillDayColor(backgroundColor)
                .fillNightColor(backgroundColorNight)
                .strokeDayColor(borderColor)
                .strokeNightColor(borderColorNight)
                .strokeWidthRes(ResourceIds.channelItemStroke)
                .cornerRadius(ResourceIds.channelItemCorner)
                .build()
        )
    }
}
