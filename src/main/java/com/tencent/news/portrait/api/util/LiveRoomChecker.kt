/*
 * Tells whether a portrait's live room is currently live.
 */
@file:JvmName("LiveRoomChecker")

package com.tencent.news.portrait.api.util

import com.tencent.news.portrait.api.info.PortraitInfo

/**
 * Missing live-room info gives null, which == true turns into false; the result is true only for a
 * non-empty roomID while living.
 */
fun isLiveRoom(portraitInfo: PortraitInfo): Boolean = portraitInfo.getLiveRoomInfo()?.run {
    (roomID.isNullOrEmpty().not() && isLiving)
} == true
