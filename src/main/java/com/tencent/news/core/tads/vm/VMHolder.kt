/*
 * Caches the creator's result on first createOrGet; reCreate always calls creator and replaces the
 * cache.
 */
package com.tencent.news.core.tads.vm

open class VMHolder<T>(val creator: () -> T) : IVMHolder<T> {
    private var instance: T? = null

    override fun createOrGet(): T = instance ?: creator().also {
        instance = it
    }

    override fun reCreate(): T = creator().also {
        instance = it
    }
}
