package com.tencent.news.video.pip

import android.view.KeyEvent
import com.tencent.news.video.TNVideoView

/**
 * 小窗播放器
 */
interface IPipPlayer {
    fun attachView(view: TNVideoView, attached: Boolean)
    fun resume()
    fun getPipItem(): PipItem?
    fun pauseForPip(autoResume: Boolean)
    fun resumeIfAutoPaused()
    fun onPipStart()
    fun resumePlayback()
    fun onKeyDown(keyCode: Int, keyEvent: KeyEvent): Boolean
    fun detach()
}
