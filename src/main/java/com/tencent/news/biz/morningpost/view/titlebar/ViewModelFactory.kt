package com.tencent.news.biz.morningpost.view.titlebar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** Creates no view models: any request fails, naming the expected view model class. */
class ViewModelFactory(val modelClass: KClass<*>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every call fails, so this factory is only usable where no view model must be created;
        // the message names the stored class, not the requested one.
        throw IllegalStateException("the ViewModel is not exist:${this.modelClass}")
    }
}
