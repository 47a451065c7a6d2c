/*
 * Builds a FocusViewModel from the Item stored under ItemExtrasKey and this factory's channel id,
 * and sends other classes to the default factory.
 */
package com.tencent.news.kkvideo.shortvideov2.view.focus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class FocusViewModelFactory(val channelId: String) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (modelClass == FocusViewModel::class.java) {
            // This is null if the key was never set, which leaves the chain empty.
            val item = extras[ItemExtrasKey]
            return FocusViewModel(item, channelId) as T
        }
        return super.create(modelClass, extras)
    }
}
