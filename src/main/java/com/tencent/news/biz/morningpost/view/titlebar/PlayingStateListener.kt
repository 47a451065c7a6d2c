/*
 * Applies one received PlayEventRecord to a MorningPostTitleBar, using the title bar's state to
 * pick out its tag.
 */
package com.tencent.news.biz.morningpost.view.titlebar

import com.tencent.news.biz_724.api.model.PlayEventAction
import com.tencent.news.biz_724.api.model.PlayEventRecord

// 监听播放状态变更，判断是否本 tag 正在播放并更新播放按钮
internal class PlayingStateListener(
    private val event: PlayEventRecord,
    private val titleBar: MorningPostTitleBar
) : (MorningPostTitleBarState) -> Unit {
    override fun invoke(state: MorningPostTitleBarState) {
        // Events with null or empty info, or for a different tag, are ignored and leave the button
        // unchanged.
        if (!event.info.isNullOrEmpty() && event.info == state.tagInfo?.tagId) {
            // Any action other than IS_PLAYING marks the bar as not playing.
            titleBar.playing = event.action == PlayEventAction.IS_PLAYING
            titleBar.ttPlayBtn.updateTTView(titleBar.playing)
        }
    }
}
