package com.tencent.ilivesdk.newsavplayerbuilderservice_interface;

/**
 * State of the room's video player, as its state listeners are told.
 */
public enum PlayerState {
    IDLE,
    PREPARED,
    PLAYING,
    PAUSE,
    PLAY_COMPLETED,
    /** Playback failed while playing. */
    PLAY_ERROR,
    /** The player could not start (e.g. no stream or no permission). */
    ERROR,
    /** A scheduled program starts playing. */
    ORDER_PROGRAM_START
}
