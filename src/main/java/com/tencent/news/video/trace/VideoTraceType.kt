package com.tencent.news.video.trace

/**
 * Kind of playback trace handed to [VideoTraceCallback.onTrace].
 */
enum class VideoTraceType {
    /** A buffering period ended. */
    BUFFER,

    /** The first frame was rendered. */
    FIRST_FRAME,
}
