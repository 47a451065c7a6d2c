/*
 * Hands out one FocusViewModel per article from the given store and writes the item into shared
 * extras just before each lookup.
 */
package com.tencent.news.kkvideo.shortvideov2.view.focus

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.tencent.news.model.pojo.Item

class FocusViewModelProvider(
    channelId: String,
    store: ViewModelStore,
    private val extras: MutableCreationExtras = MutableCreationExtras()
) : ViewModelProvider(store, FocusViewModelFactory(channelId), extras) {

    fun getFocusViewModel(item: Item): FocusViewModel {
        extras[ItemExtrasKey] = item
        // Models are keyed by articleUUID, so an existing model is returned unchanged and the
        // newly written item is ignored.
        return get(item.articleUUID, FocusViewModel::class.java)
    }
}
