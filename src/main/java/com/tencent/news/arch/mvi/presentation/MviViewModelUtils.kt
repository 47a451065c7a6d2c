package com.tencent.news.arch.mvi.presentation

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * Returns null when the context is null or is not itself a LifecycleOwner; wrapped contexts are
 * not unwrapped.
 */
fun findLifecycleOwner(context: Context?): LifecycleOwner? =
    context as? LifecycleOwner

/**
 * Returns null unless the context itself implements ViewModelHost.
 */
fun findViewModelScope(context: Context?): CoroutineScope? =
    (context as? ViewModelHost)?.getRootViewModel()?.viewModelScope

/**
 * The lookups above under one name, for callers that name the class.
 */
object MviViewModelUtils {

    @JvmStatic
    fun findLifecycleOwner(context: Context?): LifecycleOwner? =
        com.tencent.news.arch.mvi.presentation.findLifecycleOwner(context)

    @JvmStatic
    fun findViewModelScope(context: Context?): CoroutineScope? =
        com.tencent.news.arch.mvi.presentation.findViewModelScope(context)
}
