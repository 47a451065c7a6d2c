/*
 * Handles a play-button press by broadcasting a PLAY_AUDIO PlayEventRecord on the RxBus.
 */
package com.tencent.news.biz.morningpost.view.titlebar

import com.tencent.news.biz_724.api.model.PlayEventAction
import com.tencent.news.biz_724.api.model.PlayEventRecord
import com.tencent.news.rx.RxBus

/**
 * Publishes a play-audio event for the current tag.
 */
internal object PlayButtonStateHandler : (MorningPostTitleBarState) -> Unit {
    override fun invoke(state: MorningPostTitleBarState) {
        // The tag id is null when the state has no tagInfo.
        RxBus.getInstance().publish(PlayEventRecord(PlayEventAction.PLAY_AUDIO, state.tagInfo?.tagId))
    }
}
