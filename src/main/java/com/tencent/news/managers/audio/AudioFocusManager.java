package com.tencent.news.managers.audio;

import android.media.AudioManager;

/**
 * Gives back the audio focus that the app's audio player took (AudioPlayManager's focus listener).
 */
public final class AudioFocusManager {

    private static final AudioFocusManager INSTANCE = new AudioFocusManager();

    public static AudioFocusManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        AudioPlayManager playManager = AudioPlayManager.getInstance();
        AudioManager audioManager = playManager.audioManager;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(playManager.focusListener);
        }
    }
}
