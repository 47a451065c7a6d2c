/*
 * Yields the fully qualified JVM name of the wrapped view model class, for use as a view model
 * key.
 */
package com.tencent.news.biz.oppofold

import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass

/**
 * 用view model的类名作为key
 */
class ViewModelClassNameProvider<VM: MavericksViewModel<*>>(private val viewModelClassForKey: KClass<VM>)
    :()-> String {
    override fun invoke(): String {
        return viewModelClassForKey.java.name
    }
}
