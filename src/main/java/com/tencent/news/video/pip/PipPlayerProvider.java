package com.tencent.news.video.pip;

import com.tencent.news.video.api.VideoPlayerHolder;
import com.tencent.news.video.api.VideoPlayer;

/**
 * Stateless VideoPlayer entry point for the PiP player. Handing over a player goes through
 * VideoPipManager, and state queries take VideoPlayer's defaults.
 */
public final class PipPlayerProvider implements VideoPlayer {
    public static final PipPlayerProvider INSTANCE = new PipPlayerProvider();

    @Override
    public final VideoPlayerHolder detachPlayer(int flags) {
        return VideoPipManager.detachPlayerSafe(flags);
    }

    @Override
    public boolean isPlayerAccept(String playerId) {
        return VideoPlayer.super.isPlayerAccept(playerId);
    }

    @Override
    public void frozenPlayer() {
        VideoPlayer.super.frozenPlayer();
    }

    @Override
    public boolean isFrozen() {
        return VideoPlayer.super.isFrozen();
    }

    @Override
    public void drop() {
        VideoPlayer.super.drop();
    }

    @Override
    public void freePlayer() {
        VideoPlayer.super.freePlayer();
    }
}
