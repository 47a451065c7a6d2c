/*
 * Finds a lifecycle owner or a root ViewModel's coroutine scope from a Context by type checks
 * alone, with Java-callable static wrappers.
 */
package com.tencent.news.arch.mvi.presentation

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * Null for a null Context or one that does not itself implement LifecycleOwner.
 */
fun Context?.findLifecycleOwner(): LifecycleOwner? =
    this as? LifecycleOwner

fun Context?.findViewModelScope(): CoroutineScope? =
    (this as? ViewModelHost)?.getRootViewModel()?.viewModelScope

/**
 * The lookups above under one name, for callers that name the class.
 */
object MviViewModelUtils {

    @JvmStatic
    fun findLifecycleOwner(context: Context?): LifecycleOwner? =
        context.findLifecycleOwner()

    @JvmStatic
    fun findViewModelScope(context: Context?): CoroutineScope? =
        context.findViewModelScope()
}
