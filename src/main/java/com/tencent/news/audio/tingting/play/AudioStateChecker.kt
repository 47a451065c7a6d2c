/*
 * Reports whether a player state is LOADING or PLAYING, exposed to Java under the class name
 * AudioStateChecker.
 */
@file:JvmName("AudioStateChecker")

package com.tencent.news.audio.tingting.play

fun isLoadingOrPlaying(state: AudioListPlayerState): Boolean {
    return state == AudioListPlayerState.LOADING || state == AudioListPlayerState.PLAYING
}
