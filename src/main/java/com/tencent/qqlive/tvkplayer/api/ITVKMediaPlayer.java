package com.tencent.qqlive.tvkplayer.api;

/**
 * Stand-in type of the player SDK's media player. The SDK engine is outside this tree; the code
 * built so far only passes player references around, so no member is declared yet.
 */
public interface ITVKMediaPlayer {
}
