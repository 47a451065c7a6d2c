/*
 * Computes how far a video card's player sits below the card's top edge. calcItemHeight picks a
 * strategy from the channel code. calcWidgetsHeight walks getWidgets() in order up to the PLAYER
 * widget, adding margins and the heights that calcWidgetHeight measures for user-bar and title
 * widgets.
 */
@file:JvmName("WidgetHeightCalculator")

package com.tencent.news.kkvideo.player

import android.content.Context
import com.tencent.news.DimenResIds
import com.tencent.news.config.ChannelTypeChecks
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.kkvideo.player.PlayerLayoutHelper.measureItemHeight
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.video.componentsexp.getWidgets
import com.tencent.news.video.componentsexp.model.UserBarStyle
import com.tencent.news.video.componentsexp.model.WidgetData
import com.tencent.news.video.componentsexp.model.WidgetTitleData
import com.tencent.news.video.componentsexp.model.WidgetType
import com.tencent.news.video.componentsexp.model.WidgetUserBarData
import com.tencent.news.video.list.cell.title.VideoCellTitle

/**
 * 按频道类型计算卡片顶部到播放器的高度
 */
fun calcItemHeight(context: Context, item: Item?, channelId: String?, channelCode: String): Int {
    // Codes 104, 110, 4 and 107 use the widget sum alone, 105 has no offset, and 101 and 106 add a
    // measured indicator bar on top of the sum. Any other code falls back to the default cell
    // height dimension.
    val height: Int = when {
        "104" == channelCode || "110" == channelCode || "4" == channelCode -> {
            calcWidgetsHeight(context, item, channelId)
        }
        ChannelTypeChecks.isCode105(channelCode) -> {
            0
        }
        "107" == channelCode -> {
            calcWidgetsHeight(context, item, channelId)
        }
        "101" == channelCode || "106" == channelCode -> {
            val standardIndicatorBarHeight = measureItemHeight(context, item, channelId, true)
            standardIndicatorBarHeight + calcWidgetsHeight(context, item, channelId)
        }
        else -> {
            context.resources.getDimensionPixelSize(DimenResIds.defaultCellHeight)
        }
    }
    return height
}

/**
 * 累加播放器组件之前各组件的高度与边距
 */
fun calcWidgetsHeight(context: Context, item: Item?, channelId: String?): Int {
    // Running offset in pixels from the card top to the bottom of the last widget counted.
    var currentBottomPosition = 0

    for (data in getWidgets()) {
        val id = data.id

        // The player's own top margin is added before the loop stops, so the result reaches the
        // player's top edge. For example, a user bar with 4 dp and 8 dp margins followed by a
        // player with a 6 dp top margin gives 4 dp + bar + 8 dp + 6 dp, converted to pixels.
        currentBottomPosition += AdaptStrategy.DensityUtils.dpToPx(data.marginTop)

        // Widgets after the player are ignored; if no PLAYER widget is configured, every widget's
        // height and margins are summed.
        if (WidgetType.PLAYER.id == id) {
            break
        }

        currentBottomPosition += calcWidgetHeight(data, context, item, channelId)

        currentBottomPosition += AdaptStrategy.DensityUtils.dpToPx(data.marginBottom)
    }
    return currentBottomPosition
}

/**
 * 计算组件高度，仅处理用户栏与标题组件，其他组件高度为 0
 */
fun calcWidgetHeight(data: WidgetData, context: Context, item: Item?, channelId: String?): Int {
    var widgetHeight = 0
    val type = data.id
    when {
        type == WidgetType.USER_BAR.id -> {
            // Heavy and heavy-album styles share the heavy height. An entry that is not
            // WidgetUserBarData, or has an unknown style, adds 0.
            widgetHeight = when ((data as? WidgetUserBarData)?.style) {
                UserBarStyle.STYLE_HEAVY.value -> {
                    getDimenPixels(ResourceIds.userBarHeavyHeight)
                }
                UserBarStyle.STYLE_HEAVY_ALBUM.value -> {
                    getDimenPixels(ResourceIds.userBarHeavyHeight)
                }
                UserBarStyle.STYLE_SLIGHT.value -> {
                    getDimenPixels(ResourceIds.userBarSlightHeight)
                }
                else -> 0
            }
        }

        type == WidgetType.TITLE.id -> {
            (data as? WidgetTitleData)?.let { titleData ->
                val videoTitle = VideoCellTitle(context)
                videoTitle.config = titleData
                widgetHeight = videoTitle.calc(channelId)
            }
        }
    }
    return widgetHeight
}
