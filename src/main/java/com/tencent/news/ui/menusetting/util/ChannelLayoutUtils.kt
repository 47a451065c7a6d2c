/*
 * Chooses column counts and item pixel sizes for the channel menu grids from the current
 * activity's screen and the text size level, and finds channel positions in adapter lists. Each
 * size method first calls its column-count method. It then splits the shorter screen side, minus
 * two horizontal paddings and the gaps between columns, across those columns. Index lookups scan a
 * copy of the adapter's list and return -1 when nothing matches.
 */
package com.tencent.news.ui.menusetting.util

import android.app.Activity
import android.content.Context
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.channel.manager.ChannelEntryHolder
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.res.ResourceIds
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.ui.component.ImageIds
import com.tencent.news.ui.menusetting.adapter.ChannelEditAdapter
import com.tencent.news.ui.menusetting.adapter.MenuChannelGridAdapter
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.windowsize.WindowSizeUtils
import com.tencent.news.windowsize.getFoldScreenW
import com.tencent.news.windowsize.getFoldScreenWHThreshold

/**
 * 频道布局工具类
 */
object ChannelLayoutUtils {
    /**
     * 获取列数
     */
    @JvmStatic
    fun getColumnCount(): Int {
        // With no live activity, the default of 4 columns is returned before any screen checks.
        val activity: Activity = ActivityMonitor.getCurrentAliveActivity() ?: return 4
        val screenWidth = WindowSizeUtils.getScreenWidth(activity)
        var columnCount = 4
        // A wide screen takes 6 columns whatever the text size. That means the ratio is not under
        // the fold threshold and the width is at least the fold width. Only other screens drop to
        // 3 columns, when the text size level is above 3.
        if (!(WindowSizeUtils.getInverseScreenRatio(activity) < getFoldScreenWHThreshold()) && screenWidth >= getFoldScreenW()) {
            columnCount = 6
        } else if (TextSizeHelper.getTextSizeDisplayLevel() > 3) {
            columnCount = 3
        }
        return columnCount
    }

    /**
     * 获取窗口网格的列数
     */
    @JvmStatic
    fun getWindowColumnCount(): Int {
        // This is the same wide-screen test as getColumnCount, but the window grid uses 5 or 3
        // columns and ignores text size.
        val activity: Activity = ActivityMonitor.getCurrentAliveActivity() ?: return 3
        val screenWidth = WindowSizeUtils.getScreenWidth(activity)
        if (!(WindowSizeUtils.getInverseScreenRatio(activity) < getFoldScreenWHThreshold()) && screenWidth >= getFoldScreenW()) {
            return 5
        }
        return 3
    }

    /**
     * 查找本地频道的索引
     */
    @JvmStatic
    fun findLocalChannelIndex(adapter: ChannelEditAdapter): Int {
        // The index counts every entry, including ones that are not ChannelInfo, and the first
        // local channel wins.
        adapter.getChannelsCopy().forEachIndexed { index: Int, channel: Any? ->
            if (channel is ChannelInfo) {
                if (channel.channelType == "local_channel") {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * 查找频道索引
     */
    @JvmStatic
    fun findChannelIndex(adapter: MenuChannelGridAdapter, channelId: String?): Int {
        adapter.getChannelsCopy().forEachIndexed { index: Int, channel: Any? ->
            if (channel is ChannelInfo) {
                // A null channelID never matches, and neither does a null channelId argument.
                if (channel.channelID?.equals(channelId) == true) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * 获取单个网格项的宽高
     */
    @JvmStatic
    fun getGridItemSize(context: Context?): Pair<Int, Int> {
        val divider = DimenUtils.getDimenPxInt(ImageIds.channelGridSpacing)
        val scaledHeight = DimenUtils.getDimenPx(ImageIds.channelItemBaseWidth)
        val baseWidth = DimenUtils.getDimenPx(ImageIds.channelItemBaseHeight)
        val columnCount: Int = getColumnCount()
        // For example, a shorter side of 1080, padding 30, divider 20 and 4 columns gives (1080 -
        // 60 - 60) / 4 = 240, truncated to an Int.
        val itemWidth = ((WindowSizeUtils.getMinScreenSide(context) - DimenUtils.getDimenPx(ResourceIds.channelGridHorizontalPadding) * 2 - divider * (columnCount - 1)) / columnCount.toFloat()).toInt()
        // Height keeps the base aspect ratio: itemWidth times channelItemBaseHeight over
        // channelItemBaseWidth, e.g. 240 * 60 / 80 = 180.
        val itemHeight = (baseWidth * itemWidth * 1.0f / scaledHeight).toInt()
        return Pair<Int, Int>(itemWidth, itemHeight)
    }

    /**
     * 获取窗口单个网格项的宽高
     */
    @JvmStatic
    fun getGridItemSizeForWindow(context: Context?): Pair<Int, Int> {
        val divider = DimenUtils.getDimenPxInt(ImageIds.channelGridSpacing)
        val columnCount: Int = getWindowColumnCount()
        val baseHeight = DimenUtils.getDimenPx(ResourceIds.channelGridHorizontalPadding)
        val itemWidth = ((WindowSizeUtils.getMinScreenSide(context) - baseHeight * 2 - divider * (columnCount - 1)) / columnCount.toFloat()).toInt()
        // Height here does not follow the width; it is a fixed dimension picked by text size
        // level.
        val itemHeight = DimenUtils.getDimenPxInt(getTextSizeColumnRes())
        return Pair<Int, Int>(itemWidth, itemHeight)
    }

    /**
     * 检查是否包含已订阅的频道
     */
    @JvmStatic
    fun containsSubscribedChannel(channels: List<IChannelModel>?): Boolean {
        // A null or empty list gives false; otherwise the result is true once any channel key is
        // visible in the default entry.
        val checkChannel = channels?.find { channel:IChannelModel -> ChannelEntryHolder.getDefaultEntry().isChannelVisible(channel.channelKey) }
        return checkChannel != null
    }

    /**
     * 获取不同文字大小等级下网格项高度的资源ID
     */
    private fun getTextSizeColumnRes(): Int {
        val textSizeLevel: Int = TextSizeHelper.getTextSizeDisplayLevel()
        // Only levels 1 to 4 have their own heights; any other level falls back to the default
        // resource.
        return when (textSizeLevel) {
            1 -> ResourceIds.channelItemHeightLevel1
            2 -> ResourceIds.channelItemHeightLevel2
            3 -> ResourceIds.channelItemHeightLevel3
            4 -> ResourceIds.channelItemHeightLevel4
            else -> ResourceIds.channelItemHeightDefault
        }
    }
}
