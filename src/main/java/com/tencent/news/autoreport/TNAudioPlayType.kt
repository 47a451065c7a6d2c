package com.tencent.news.autoreport

/**
 * Who started a reported audio play: USER when the reader started it.
 */
enum class TNAudioPlayType {
    USER,
}
