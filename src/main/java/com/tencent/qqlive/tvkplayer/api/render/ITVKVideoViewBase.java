package com.tencent.qqlive.tvkplayer.api.render;

/**
 * Stand-in type of the player SDK's render view. The code built so far only hands it on to
 * surface callbacks, so no member is declared yet.
 */
public interface ITVKVideoViewBase {
}
