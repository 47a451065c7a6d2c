/*
 * Lazily caches the array from creator; reCreate rebuilds it and replaces the cache.
 */
package com.tencent.news.core.tads.vm

open class VMNullableArrayHolder<T>(val creator: () -> Array<T>?) : IVMNullableArrayHolder<T> {

    private var instance: Array<T>? = null

    /**
     * A null result is not cached, so the next call runs creator again.
     */
    override fun createOrGet(): Array<T>? = instance ?: creator().also {
        instance = it
    }

    override fun reCreate(): Array<T>? = creator().also {
        instance = it
    }
}
