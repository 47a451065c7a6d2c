package com.tencent.qqlive.tvkplayer.api;

/**
 * One decoded video frame handed out by the player (see
 * {@link ITVKMediaPlayer.OnVideoFrameOutListener}); the app only uses its arrival as a signal.
 */
public class TVKVideoFrameBuffer {
}
