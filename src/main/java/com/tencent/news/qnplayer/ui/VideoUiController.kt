/*
 * Combines view-state tracking with play and pause control, and adds key handling, pausing on
 * audio focus loss, controller visibility and the next-video tip hookup.
 */
package com.tencent.news.qnplayer.ui

import android.view.KeyEvent
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView

interface VideoUiController : VideoViewStateHolder, VideoPlaybackControl {

    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean

    /**
     * 在音频焦点失去的时候，进行暂停播放操作.
     */
    fun onPauseByAudioFocusLoss()

    fun toggleController()

    fun isControllerShown(): Boolean

    fun attachNextVideoTipView(view: NextVideoTipView?)
}
