/*
 * Builds the typed player for a fragment's source; null means the type is unsupported.
 */
package com.tencent.news.audioplay.player.fragmentplayer;

import com.tencent.news.audioplay.player.BaseAudioPlayer;

public interface PlayerFactory {
    <U> BaseAudioPlayer<U> createPlayer(U path);
}
