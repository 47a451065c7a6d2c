/*
 * Lazily caches a nullable creator result; reCreate rebuilds and replaces it.
 */
package com.tencent.news.core.tads.vm

open class VMNullableHolder<T>(val creator: () -> T?) : IVMNullableHolder<T> {

    private var instance: T? = null

    /**
     * Null results are not kept, so creator reruns.
     */
    override fun createOrGet(): T? = instance ?: creator().also {
        instance = it
    }

    override fun reCreate(): T? = creator().also {
        instance = it
    }
}
