/*
 * Same holder contract, where the held value may be null.
 */
package com.tencent.news.core.tads.vm

import com.tencent.news.core.extension.IKmmKeep

interface IVMNullableHolder<T> : IKmmKeep {

    fun createOrGet(): T?

    fun reCreate(): T?
}
