/*
 * A video data provider that is also told which item was selected.
 */
package com.tencent.news.video.playlist

import com.tencent.news.kkvideo.shortvideo.VideoDataProvider
import com.tencent.news.model.pojo.Item

interface PlaylistItemCallback : VideoDataProvider {
    fun onItemSelected(item: Item)
}
