package com.tencent.news.submenu

import android.view.KeyEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.kkvideo.view.VideoPage

/**
 * Hands the host's lifecycle, keys and multi-window changes on to the video page of a tab.
 */
class TabVideoContainerLifecycle(private val videoPage: VideoPage) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        videoPage.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        videoPage.onActivityPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        videoPage.onActivityStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        videoPage.onDestroy()
    }

    fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return videoPage.getVideoPageLogic()?.onKeyDown(keyCode, event) == true
    }

    /**
     * The first release of Back goes to the player first, then lets the page step out of its own
     * state.
     */
    fun handleBackKey(keyCode: Int, event: KeyEvent?): Boolean {
        if (event == null || keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP || event.repeatCount != 0) {
            return false
        }
        if (videoPage.getVideoPageLogic()?.onKeyUp(keyCode, event) == true) {
            return true
        }
        if (videoPage.canBack()) {
            videoPage.onBack(true)
            return true
        }
        return false
    }

    fun onMultiWindowChanged(isInMultiWindowMode: Boolean) {
        videoPage.onMultiWindowModeChanged(isInMultiWindowMode)
    }
}
