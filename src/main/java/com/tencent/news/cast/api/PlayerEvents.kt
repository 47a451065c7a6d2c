/*
 * Holds one shared PlayerEvent per known player state and classifies events against them.
 * PlayerEvent does not override equals, so every check here is an identity comparison: only the
 * instances returned by these getters, as produced by toPlayerEvent, match, and a null receiver
 * matches nothing.
 */
@file:JvmName("PlayerEvents")

package com.tencent.news.cast.api

private val BEGIN = PlayerEvent.Factory.create("begin")
private val BUFFER = PlayerEvent.Factory.create("buffer")
private val PLAYING = PlayerEvent.Factory.create("playing")
private val PAUSE = PlayerEvent.Factory.create("pause")
private val STOP = PlayerEvent.Factory.create("stop")
private val EXIT = PlayerEvent.Factory.create("exit")
private val ERROR = PlayerEvent.Factory.create("error")

/**
 * 开始播放
 */
fun getBegin(): PlayerEvent = BEGIN

/**
 * 正在缓冲
 */
fun getBuffer(): PlayerEvent = BUFFER

/**
 * 正在播放
 */
fun getPlaying(): PlayerEvent = PLAYING

/**
 * 暂停中
 */
fun getPause(): PlayerEvent = PAUSE

/**
 * 停止
 */
fun getStop(): PlayerEvent = STOP

/**
 * 退出
 */
fun getExit(): PlayerEvent = EXIT

/**
 * 播放出错
 */
fun getError(): PlayerEvent = ERROR

/**
 * A separately created PlayerEvent named "error" returns false here.
 */
fun PlayerEvent?.isError(): Boolean = this == ERROR

/**
 * 已结束（STOP 或 EXIT），或者播放出错
 */
fun PlayerEvent?.isTerminal(): Boolean =
    isFinished() || isError()

/**
 * 视频播放状态是活跃的吗？
 */
fun PlayerEvent?.isActive(): Boolean =
    this == PLAYING || this == PAUSE || this == BUFFER

/**
 * 视频播放结束了吗？
 */
fun PlayerEvent?.isFinished(): Boolean =
    this == STOP || this == EXIT
