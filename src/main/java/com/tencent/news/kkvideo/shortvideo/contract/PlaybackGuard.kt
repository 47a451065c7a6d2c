/*
 * Per-page gate: told of page selection, asked whether playback or preload may proceed.
 */
package com.tencent.news.kkvideo.shortvideo.contract

interface PlaybackGuard {
    fun onPageSelected(pageIndex: Int)

    fun canPlay(pageIndex: Int): Boolean

    fun canPreload(pageIndex: Int): Boolean
}
