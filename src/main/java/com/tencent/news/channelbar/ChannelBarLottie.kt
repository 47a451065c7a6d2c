/*
 * Holds a Lottie animation URL and width, defaulting to empty and zero.
 */
package com.tencent.news.channelbar

data class ChannelBarLottie(
        var lottieUrl: String = "",
        var width: Int = 0,
)
