/*
 * Ordered MediaInfo entries with a current one; size defaults to all.size.
 */
package com.tencent.news.qnplayer

interface Playlist {
    val all: List<MediaInfo>
    val currentIndex: Int
    val current: MediaInfo
    val size: Int get()=all.size
}
