/*
 * Small collection helpers: an add that skips elements already present, plus null-tolerant list
 * mapping, heading and index access, with the last two delegating to CollectionUtils.
 */
@file:JvmName("CollectionExtKt")

package com.tencent.news.extension

import com.tencent.news.utils.lang.CollectionUtils

@Suppress("NOTHING_TO_INLINE")
inline fun <T> MutableCollection<T>.addIfAbsent(element : T): Collection<T>
{
	if (!contains(element)) add(element)
	return this
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T, R> List<T>?.mapList(transform: (T) -> R): List<R>?
{
	// A null list gives null, not an empty list.
	return this?.map(transform)
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T> List<T>?.takeList(size: Int): List<T>?
{
	return CollectionUtils.head(this, size)
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T> List<T>?.getOrNull(index: Int): T?
{
	return CollectionUtils.getOrNull(this, index)
}
