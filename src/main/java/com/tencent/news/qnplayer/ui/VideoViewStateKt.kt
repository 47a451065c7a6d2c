/*
 * Maps state codes to playing, paused and ended checks, and adds holder extensions that start
 * playback by writing the playing code.
 */
@file:JvmName("VideoViewStateKt")

package com.tencent.news.qnplayer.ui

/**
 * 从[VideoViewState] 里面判断是否是播放的状态.
 */
fun isPlayingState(@VideoViewState state: Int): Boolean = state == 3001

fun VideoViewStateHolder.isPaused(): Boolean = isPausedState(getState())

/**
 * 从[VideoViewState] 里面判断是否是暂停的状态.
 */
fun isPausedState(@VideoViewState state: Int): Boolean = state == 3002

/**
 * Calls through a VideoUiController-typed receiver resolve to its member play(), so only
 * VideoViewStateHolder-typed calls reach this extension.
 */
fun VideoViewStateHolder.play() {
    this.setState(3001)
}

/**
 * 在视频暂停的状态下，恢复播放.
 */
fun VideoViewStateHolder.resumeIfPaused() {
    // Only state 3002 switches to 3001; ended and other states are left as they are.
    if (isPaused()) {
        play()
    }
}

/**
 * 从[VideoViewState] 里面判断是否是播放结束的状态.
 */
fun isEndedState(@VideoViewState state: Int): Boolean = state == 3003
