package com.tencent.news.video

import android.media.AudioManager
import com.tencent.news.config.rdelivery.RDConfig

/**
 * Read once on first access, so a change to the remote switch takes effect only after the process
 * restarts; defaults to on.
 */
val enableHooKAudioListenerInUi by lazy {
    RDConfig.getBoolean("enable_hook_audio_listener_in_ui", true)
}

// Wraps the listener only while the remote switch is on; otherwise hands it back unchanged.
fun wrapAudioFocusListener(internalListener: AudioManager.OnAudioFocusChangeListener): AudioManager.OnAudioFocusChangeListener {
    if (!enableHooKAudioListenerInUi) {
        return internalListener
    }

    return AudioFocusWrapper(internalListener)
}
