/*
 * Callbacks from the preview to its host: selection UI updates, page changes, and the media holder
 * key.
 */
package com.tencent.news.album.album.preview

import com.tencent.news.album.album.model.AlbumItem

interface PreviewCallback {
    fun updateSelectUI(item: AlbumItem?)

    fun onPageSelected(position: Int)

    /**
     * 获取媒体持有者的key
     */
    fun getMediaHolderKey(): String
}
