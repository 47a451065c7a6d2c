/*
 * Same holder contract, where the held value is a nullable array.
 */
package com.tencent.news.core.tads.vm

import com.tencent.news.core.extension.IKmmKeep

interface IVMNullableArrayHolder<T> : IKmmKeep {

    fun createOrGet(): Array<T>?

    fun reCreate(): Array<T>?
}
