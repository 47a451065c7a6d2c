package com.tencent.ilivesdk.newsavplayerbuilderservice_interface

/**
 * The outcome of asking the player to add a stream to multi-play: added, no stream given, already
 * playing, not allowed, or the container already full.
 */
enum class MultiPlayResult {
    SUCCESS,
    IGNORE,
    REPEAT,
    ILLEGAL,
    OVER_FLOW
}
