/*
 * Null-safe data-class equality: two nulls are equal, and a null never equals a non-null.
 */
@file:JvmName("LiveRoomInfoKt")

package com.tencent.news.model.pojo.video

fun LiveRoomInfo?.equalsWith(oldInfo: LiveRoomInfo?): Boolean = this == oldInfo
