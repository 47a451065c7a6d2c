/*
 * Chooses the typed player by source type: a String gets a UriPlayer with a timer delay of 10000,
 * a ByteBuffer gets a ByteBufferPlayer, and anything else gets null, which setupPlayer reports as
 * an error.
 */
package com.tencent.news.audioplay.player.fragmentplayer;

import com.tencent.news.audioplay.player.BaseAudioPlayer;
import com.tencent.news.audioplay.player.typedplayer.ByteBufferPlayer;
import com.tencent.news.audioplay.player.typedplayer.UriPlayer;

import java.nio.ByteBuffer;

public class TypedPlayerFactory implements PlayerFactory {
    @SuppressWarnings("all")
    @Override
    public <U> BaseAudioPlayer<U> createPlayer(U path) {
        if (path instanceof String) {
            BaseAudioPlayer player = new UriPlayer();
            player.setTimerDelay(10000L);
            return player;
        } else if (path instanceof ByteBuffer) {
            return (BaseAudioPlayer<U>) new ByteBufferPlayer();
        } else {
            return null;
        }
    }
}
