/*
 * Provides a ViewModel factory whose create call always throws.
 */
package com.tencent.news.biz.morningpost.view.header

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * 不创建任何 ViewModel, 调用即抛出异常
 */
internal class MorningPostHeaderViewModelFactory(private val modelClass: KClass<*>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // error throws IllegalStateException and names the class passed to the constructor, not
        // the requested modelClass parameter.
        return error("the ViewModel is not exist:" + this.modelClass)
    }
}
