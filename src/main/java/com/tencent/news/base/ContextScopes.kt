/*
 * Finds the coroutine scope of a context's root view model, after swapping a RealActivityProvider
 * for its realActivity. Null input, an unwrapped null activity, a non-ViewModelHost host or a
 * missing root view model each give null.
 */
@file:JvmName("ContextScopes")

package com.tencent.news.base

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.tencent.news.arch.mvi.presentation.ViewModelHost
import kotlinx.coroutines.CoroutineScope

fun getContextScope(context: Context?): CoroutineScope? {
    val unwrapped = if (context != null) unwrapContext(context) else null
    val host = unwrapped as? ViewModelHost
    val rootViewModel = host?.getRootViewModel()

    return rootViewModel?.viewModelScope
}

fun unwrapContext(context: Context): Context? {
    return if (context is RealActivityProvider) {
        (context as RealActivityProvider).realActivity
    } else {
        context
    }
}
