/*
 * Java sees this function as PlayLogicChecks.isTerminalState. It returns true only when the
 * player's status equals one of the five listed codes.
 */
@file:JvmName("PlayLogicChecks")

package com.tencent.news.video.playlogic

import com.tencent.news.kkvideo.VideoPlayer

fun isTerminalState(videoPlayer: VideoPlayer): Boolean {
    val current = videoPlayer.playerStatus
    return current == 100
            || current == 101
            || current == 103
            || current == 102
            || current == 111
}
