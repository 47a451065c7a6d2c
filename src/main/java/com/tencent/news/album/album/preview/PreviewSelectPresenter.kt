/*
 * Applies a selection change for the item at a position to the MediaHolder fetched by the
 * callback's key, then asks the callback to refresh the UI for that item.
 */
package com.tencent.news.album.album.preview

import com.tencent.news.album.album.model.MediaHolder
import com.tencent.news.album.album.model.getHolder
import com.tencent.news.album.album.model.removeHolder
import com.tencent.news.utils.lang.CollectionUtils

class PreviewSelectPresenter(callback: PreviewCallback) : PreviewContract {
    var callback: PreviewCallback
    var model : MediaHolder

    init {
        this.callback = callback
        model = getHolder(callback.getMediaHolderKey())
    }

    fun selectItem(position: Int, isSelect: Boolean) {
        // The looked-up item, possibly null, is passed unchanged to both the model and the
        // callback.
        val albumItem = CollectionUtils.getOrNull(model.mediaItems, position)
        model.updateSelection(albumItem, isSelect)
        callback.updateSelectUI(albumItem)
    }
}
