/*
 * Pairs a series list position with an optional media source for playback.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import com.tencent.news.qnplayer.MediaSource

class SeriesPlayInfo(val position: Int, val player: MediaSource? = null)
