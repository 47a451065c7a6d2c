/*
 * Decides whether a list video cell may start playing and whether the current one should pause,
 * judged by how far its top sits from the screen middle, the list container bottom or the status
 * bar. Every threshold is the item height times a visible ratio: 0.4 for square or sub-playlist
 * cells and 1/6 otherwise, unless remote config overrides it. The companion's init parses that
 * config once into static fields shared by all instances, and loadConfig may be called again to
 * refresh them. When configEnabled is set, both public decisions use the status-bar checks;
 * otherwise they use the screen-middle and scroll checks.
 */
package com.tencent.news.kkvideo.player.exp

import com.tencent.news.kkvideo.player.DetailLayout
import com.tencent.news.kkvideo.player.PlayerLayoutHelper
import com.tencent.news.kkvideo.player.VideoPlayerWrapper
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.video.list.cell.VideoPlayCell
import com.tencent.news.video.list.cell.isSubPlayListShow
import kotlin.math.min

/**
 * 处理自有播放的自动播放和暂停的策略（支持远端配置）
 * 自身的列表与播放器都需要满足规则
 */
class PlayExperienceImpl(
    private val player: DetailLayout?,     // 播放器
    private val playerInfo: VideoPlayerWrapper?,
) : ExpPlayerPolicy {

    // 远端配置开启时以顶部边界为准，否则以播放框位置为准
    override fun canPlayItem(height: Int, cell: VideoPlayCell, bottomBound: Int): Boolean {
        return if (configEnabled) {
            isBelowTopBound(cell, height)
        } else {
            isPlayTargetVisible(cell, height)
        }
    }

    // 远端配置开启时以顶部边界为准，否则以列表滑动位置为准
    override fun isPositionActive(height: Int): Boolean {
        return if (configEnabled) {
            shouldPauseForScrollDown(height)
        } else {
            shouldPauseForScroll(height)
        }
    }

    /**
     * Picks the square or normal ratio, and uses the remote value only when config is enabled and
     * that value was parsed as non-negative.
     */
    private fun getVisibleRatio(item: Item?, view: VideoTabPlayer?): Float {
        return if (ItemStaticMethod.isVideoShowTypeSquare(item) || view is VideoPlayCell && isSubPlayListShow(view)) {
            if (configEnabled && configSquareRatio >= 0) {
                configSquareRatio
            } else {
                0.4f // 方形比例
            }
        } else {
            if (configEnabled && configRatio >= 0) {
                configRatio
            } else {
                0.16666667f // 默认比例
            }
        }
    }

    /**
     * 当前播放目标是否“距离上部足够”：以播放框底部为基准位置，比例可配置，默认为 1/6
     */
    fun isPlayTargetVisible(cell: VideoPlayCell, height: Int): Boolean {
        val ratio = getVisibleRatio(cell.item, cell)
        val topPos: Int = cell.relativeTopMargin + (cell.getPlayContainerView()?.bottom ?: 0)
        val containerBottomPosition = player?.listContainer?.bottom ?: 0
        val usableMiddle: Int = (ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(player?.context ?: AppEnv.getApplication())) / 2
        // With height 1200 and ratio 1/6 the allowance is 200: a play box whose bottom is below
        // screen middle still plays if it sits above the container bottom or overshoots it by less
        // than 200 px.
        if (topPos > usableMiddle && (topPos < containerBottomPosition || topPos - containerBottomPosition < height * ratio)) {
            // 底部的播放器在屏幕下半部分，在播放器之下的元素超出能播放的区域
            return true
        }
        // In the upper half the cell plays if its top is still on screen, or if it has scrolled up
        // by less than the allowance, e.g. -150 against 200.
        if ((topPos < usableMiddle && cell.relativeTopMargin < 0 && -cell.relativeTopMargin < height * ratio)
            || (topPos < usableMiddle && cell.relativeTopMargin >= 0)
        ) {
            // 位于屏幕上半部分，且未向上滑出超过比例
            return true
        }
        return false
    }

    private fun isBelowTopBound(cell: VideoPlayCell, height: Int): Boolean {
        val ratio = getVisibleRatio(cell.item, cell)
        // Example: height 1200 and square ratio 0.4 give 480, so a top margin of -400 yields 80
        // and passes only if the status bar is at most 80 px tall.
        return (cell.relativeTopMargin + height * ratio) >= PlayerLayoutHelper.getStatusBarHeight(player?.context)
    }

    /**
     * 目标播放的item向上滑动是否超出可播放区域
     */
    fun shouldPauseForScroll(position: Int): Boolean {
        val ratio = getVisibleRatio(player?.currentItem, player?.currentItemView)

        // Returns true when the current cell has scrolled up by more than position*ratio, or when
        // it is below the top and the wrapper's getCurrentPosition minus its top margin is under
        // position*(1-ratio).
        return (player?.currentItemView?.relativeTopMargin ?: 0 < 0
            && -(player?.currentItemView?.relativeTopMargin ?: 0) > position * ratio)
            || ((player?.currentItemView?.relativeTopMargin ?: 0) > 0
            && ((playerInfo?.getCurrentPosition() ?: 0) - (player?.currentItemView?.relativeTopMargin ?: 0) < (position * (1 - ratio))))
    }

    private fun shouldPauseForScrollDown(position: Int): Boolean {
        val ratio = getVisibleRatio(player?.currentItem, player?.currentItemView)
        val statusBarHeight = PlayerLayoutHelper.getStatusBarHeight(player?.context)

        val playerPosition = PlayerLayoutHelper.getStatusBarHeight(player?.context)
        // Same shape as shouldPauseForScroll, but the upward test compares top margin plus the
        // ratio share against the status bar height.
        return ((player?.currentItemView?.relativeTopMargin ?: 0) + position * ratio) < statusBarHeight
            || ((player?.currentItemView?.relativeTopMargin ?: 0) > 0
            && ((playerInfo?.getCurrentPosition() ?: 0) - (player?.currentItemView?.relativeTopMargin ?: 0) < (position * (1 - ratio))))
    }

    companion object {

        // 配置，初始化时静态变量全部赋值为默认值，根据远端配置确定是否进行配置固定逻辑
        private var configEnabled = false
        private var configValue = -1
        private var configRatio = -1f
        private var configSquareRatio = -1f

        init {
            loadConfig()
        }

        fun loadConfig() {
            val config: List<Int> = StringUtil.parseIntListWithDefault(
                RemoteValues.getVideoDetailScrollConfig(),
                -1
            )
            // 三个长度都满足，才表示远端开启了此功能
            if (config.size == 3) {
                // Example: a parsed list [30, 20, 50] gives configValue 30, configRatio 0.2 and
                // configSquareRatio 0.5, which enables config; percentages above 100 are capped at
                // a ratio of 1.
                configValue = if (config[0] > 0) config[0] else configValue
                configRatio = if (config[1] >= 0) min((config[1] * 1.0f) / 100, 1f) else configRatio
                configSquareRatio = if (config[2] >= 0) min((config[2] * 1.0f) / 100, 1f) else configSquareRatio
                // A -1 entry from a failed parse leaves that field at its default of -1, so config
                // stays disabled.
                configEnabled = configValue >= 0 && configRatio >= 0 && configSquareRatio >= 0
            }
        }

        fun getTimeoutMs(): Int {
            // Converts configValue from seconds to milliseconds, e.g. 30 becomes 30000.
            return if (configEnabled && configValue < 0) -1 else configValue * 1000
        }
    }
}
