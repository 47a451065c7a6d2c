package com.tencent.thumbplayer.api.player;

import com.tencent.thumbplayer.api.common.TPTrackInfo;

/**
 * Stand-in for the player engine's player: the tracks of the media it plays, and switching one on
 * or off (the result comes back later as an info message carrying the opaque value).
 */
public interface ITPPlayer {

    TPTrackInfo[] getTrackInfo();

    void selectTrackAsync(int trackIndex, long opaque);

    void deselectTrackAsync(int trackIndex, long opaque);
}
