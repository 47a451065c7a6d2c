/*
 * Receives a player's status changes and current source, and accepts playback listeners.
 */
package com.tencent.news.audioplay.common.listener;

import com.tencent.news.audioplay.player.ListenerRegistry;

public interface PlayerListener<U> extends ListenerRegistry<U> {
    void onStatusChanged(int status);

    void setSource(U source);
}
