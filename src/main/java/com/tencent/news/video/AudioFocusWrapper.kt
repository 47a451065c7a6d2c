/*
 * Wraps a focus-change listener so every focus change reaches it via AppUtil.runOnMainThread, on
 * the main thread.
 */
package com.tencent.news.video

import android.media.AudioManager
import com.tencent.news.utils.AppUtil

class AudioFocusWrapper(private val listener: AudioManager.OnAudioFocusChangeListener) :
    AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        AppUtil.runOnMainThread { listener.onAudioFocusChange(focusChange) }
    }
}
