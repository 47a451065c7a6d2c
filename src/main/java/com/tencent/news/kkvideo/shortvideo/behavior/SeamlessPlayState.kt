/*
 * Decides once, at construction, whether leaving this page may hand playback back to the tab2
 * player without a break, and keeps that decision for notifySeamlessQuit. The decision combines
 * the launch bundle's seamless type, the presenter type, and whether PlayerRecycler holds a tab2
 * provider that accepts this item.
 */
package com.tencent.news.kkvideo.shortvideo.behavior

import android.os.Bundle
import com.tencent.news.kkvideo.shortvideo.BaseShortVideoManager
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider
import com.tencent.news.kkvideo.shortvideo.tl.TLVerticalVideoPresenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.AppUtil
import com.tencent.news.video.PlayerRecycler

/**
 * 判断 能否无缝退出
 *
 * 1. 竖版视频才可以 无缝 退出
 * 2. pre_start 启动的 不能 无缝 退出
 * 3. 非竖版视频时 释放 tab2 的播放器
 */
internal class SeamlessPlayState(
    bundle: Bundle,
    private val item: Item?,
    p: VideoDataProvider,
    private val context: BaseShortVideoManager,
) {

    private var seamlessActive = false

    init {
        val showType =  bundle.getString("player_seamless_type")
        val isVertical = (p is TLVerticalVideoPresenter)
        val isForward = showType == "pre_start"
        val seamless = PlayerRecycler.hasAcceptingProvider("tab2", item?.id)
        seamlessActive = seamless && isVertical && !isForward
        // A tab2 player is waiting but this presenter is not vertical, so that player is freed,
        // posted to the main thread.
        if (seamless && !isVertical) {
            AppUtil.postToMainThread {
                clearTab2()
            }
        }
    }

    /**
     * Has an effect only when init found that seamless quitting is allowed.
     */
    public fun notifySeamlessQuit() {
        if (!seamlessActive) return
        context.setExtraData("seamless_quit_to_tab", item)
    }

    private companion object {
        private fun clearTab2() {
            PlayerRecycler.freeProvider("tab2")
        }
    }
}
