package com.tencent.news.kkvideo.player;

/**
 * Holder of a DetailLayout's player state (DetailLayout.playerStateHolder, handed out by getPlayerAdapter()).
 * DetailLayout's completion handler replays the finished video unless the holder reports idle.
 */
public interface PlayerStateHolder {
    boolean isIdle();
}
