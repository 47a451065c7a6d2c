package com.tencent.news.audioplay.player;

import com.tencent.news.audioplay.common.listener.PlaybackListener;

/**
 * Lets callers subscribe to playback callbacks for a source type U.
 */
public interface ListenerRegistry<U> {

    /**
     * Adds a listener for this audio player's callbacks.
     *
     * @param listener the listener to add
     */
    void addListener(PlaybackListener<U> listener);
}
