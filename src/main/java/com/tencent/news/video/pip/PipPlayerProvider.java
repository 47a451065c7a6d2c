package com.tencent.news.video.pip;

import com.tencent.news.video.api.DetachedPlayer;
import com.tencent.news.video.api.PlayerStateHelper;
import com.tencent.news.video.api.VideoPlayer;

/**
 * Stateless VideoPlayer entry point for the PiP player. Handing over a player goes through
 * VideoPipManager, and state queries go through PlayerStateHelper keyed on this singleton.
 */
public final class PipPlayerProvider implements VideoPlayer {
    public static final PipPlayerProvider INSTANCE = new PipPlayerProvider();

    @Override
    public final DetachedPlayer detachPlayer(int flags) {
        return VideoPipManager.detachPlayerSafe(flags);
    }

    @Override
    public boolean isPlayerAccept(String playerId) {
        return PlayerStateHelper.isPlayerAccepting(this, playerId);
    }

    @Override
    public void frozenPlayer() {
        PlayerStateHelper.frozenPlayer(this);
    }

    @Override
    public boolean isFrozen() {
        return PlayerStateHelper.isPlayerFrozen(this);
    }

    @Override
    public void drop() {
        PlayerStateHelper.dropPlayer(this);
    }

    @Override
    public void freePlayer() {
        PlayerStateHelper.freePlayer(this);
    }
}
