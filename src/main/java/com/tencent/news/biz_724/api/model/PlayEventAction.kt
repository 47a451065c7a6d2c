package com.tencent.news.biz_724.api.model

/**
 * Kind of a [PlayEventRecord]: a request to play the audio, or a report that it is (not) playing.
 */
enum class PlayEventAction {
    PLAY_AUDIO,
    IS_PLAYING,
    NO_PLAYING,
}
