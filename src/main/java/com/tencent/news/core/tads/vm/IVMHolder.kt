/*
 * Contract for lazily holding one value: reuse it, or rebuild it.
 */
package com.tencent.news.core.tads.vm

import com.tencent.news.core.extension.IKmmKeep

interface IVMHolder<T> : IKmmKeep {

    fun createOrGet(): T

    fun reCreate(): T
}
