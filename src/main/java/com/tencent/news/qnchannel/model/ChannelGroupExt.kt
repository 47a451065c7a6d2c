/*
 * Maps a nullable list into a new ArrayList, giving an empty list for null, and wraps ExtraStates
 * as ChannelIdentity views.
 */
package com.tencent.news.qnchannel.model

import com.tencent.news.qnchannel.api.ChannelIdentity

fun <T, R> List<R>?.mapList(food: (R) -> T): List<T> =
    ArrayList<T>().also { list -> this?.forEach { list.add(food(it)) } }

fun List<ExtraState>?.toExtraStates(): List<ChannelIdentity> = mapList { it.ExtraStateInfo() }
