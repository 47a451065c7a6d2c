/*
 * Play and pause policy driven by a single remote percentage threshold; when that threshold is
 * missing or not positive, both decisions are passed to the fallback policy. Play is refused for
 * any cell after the first while a sticky controller exists and is not sticky, and this check runs
 * before the fallback. Pause is enabled only when the threshold is off or the player is not
 * reported as playing.
 */
package com.tencent.news.kkvideo.player.exp

import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.detail.mixed.PlayerBizDarkMixedDetail
import com.tencent.news.kkvideo.player.DetailLayout
import com.tencent.news.kkvideo.player.PlayerLayoutHelper
import com.tencent.news.kkvideo.player.VideoPlayerWrapper
import com.tencent.news.kkvideo.view.VideoPageHost
import com.tencent.news.qnplayer.ClientExpCache
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.video.list.cell.VideoPlayCell
import kotlin.math.max
import kotlin.math.min

class ThresholdPlayExperience(
    private val player: DetailLayout?,
    private val detailContainer: VideoPageHost?,
    private val playerInfo: VideoPlayerWrapper?,
    private val fallback: ExpPlayerPolicy
): ExpPlayerPolicy {
    // 远端配置的百分比阈值，大于 0 时启用
    private val thresholdPercent: Int = RemoteValues.getVideoDetailScrollConfig2().toIntOrNull() ?: -1
    private val enabled = thresholdPercent > 0

    override val isPlayEnabled: Boolean get() = true
    override val isPauseEnabled: Boolean get() = !enabled || !player?.isPlaying.isTrue()

    override fun canPlayItem(height: Int, cell: VideoPlayCell, bottomBound: Int): Boolean {
        val stickController = detailContainer?.getKkVideoDetailDarkModeFragment()?.getStickyController()
        // This runs before the enabled branch, so it also blocks cells that the fallback would
        // have allowed.
        if (stickController != null && !stickController.isSticky() && cell.getDataPosition() > 0) {
            return false
        }
        return if (enabled) {
            val topPos: Int = cell.relativeTopMargin
            var topBound = PlayerLayoutHelper.getVideoPageTopSpace(player?.context)
            // The first item only needs to clear the page's top space, while later items must
            // clear the status bar plus the maximum video height.
            if (cell.getDataPosition() != 0) {
                // 非首个item需越过状态栏与播放框
                topBound = PlayerLayoutHelper.getStatusBarHeight(player?.context) + VideoPlayerWrapper.sMaxVideoHeight
            }
            // In the dark mixed detail player, a cell whose bottom margin reaches bottomBound is
            // refused even if its top passes.
            val illegalScenario = playerInfo is PlayerBizDarkMixedDetail && cell.relativeBottomMargin >= bottomBound
            !(topPos < topBound || illegalScenario)
        } else {
            fallback.canPlayItem(height, cell, bottomBound)
        }
    }

    override fun isPositionActive(height: Int): Boolean {
        return if (enabled) {
            var percent = (thresholdPercent / 100f)
            // Example: a threshold of 30 gives 0.3, and anything above 100 is clamped to 1.
            percent = min(max(percent, 0f), 1f)

            // The pause line is the status bar, plus the maximum video height unless the client
            // experiment is enabled.
            val playerPosition = PlayerLayoutHelper.getStatusBarHeight(
                player?.context
            ) + if (ClientExpCache.isClientExpEnabled()) {
                0
            } else {
                VideoPlayerWrapper.sMaxVideoHeight
            }
            ((player?.currentItemView?.relativeTopMargin ?: 0) + height * percent < playerPosition)
                || ((player?.currentItemView?.relativeTopMargin ?: 0) > 0
                && ((playerInfo?.getCurrentPosition() ?: 0) - (player?.currentItemView?.relativeTopMargin ?: 0) < (height * (1 - percent))))
        } else {
            fallback.isPositionActive(height)
        }
    }
}
