/*
 * Supplies the JVM name of a class on demand, used as a view model key.
 */
package com.tencent.news.biz.oppofold

import kotlin.reflect.KClass

class FoldHoverViewModelClassName(private val inlinedViewModelClass: KClass<*>) : Function0<String> {
    
    override fun invoke(): String {
        return inlinedViewModelClass.java.name
    }
}
