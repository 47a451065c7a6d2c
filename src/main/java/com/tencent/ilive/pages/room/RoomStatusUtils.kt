/*
 * Extension functions on a nullable RoomDataStore that answer room-state questions from its
 * newsRoomInfo, mostly through NewsRoomInfoHelper. Each starts from false or an empty string and
 * overwrites it only when both receiver and newsRoomInfo are non-null, so callers need no null
 * checks.
 */
package com.tencent.ilive.pages.room

import com.tencent.ilive.base.model.NewsRoomInfoHelper

fun RoomDataStore?.isRoomSubscribed(): Boolean {
    var result = false
    this?.newsRoomInfo?.let {
        result = NewsRoomInfoHelper.isNotPersonalLive(it)
    }

    return result
}

fun RoomDataStore?.isRoomRecorded(): Boolean {
    var result = false
    this?.newsRoomInfo?.let {
        result = NewsRoomInfoHelper.isPicTextLive(it)
    }

    return result
}

fun RoomDataStore?.isRoomPlayback(): Boolean {
    var result = false
    this?.newsRoomInfo?.let {
        result = NewsRoomInfoHelper.isPicTextMatch(it)
    }

    return result
}

/**
 * 直播是否已开始
 */
fun RoomDataStore?.isRoomLiveStarted(): Boolean {
    var result = false
    this?.newsRoomInfo?.let {
        result = NewsRoomInfoHelper.isPortraitVideo(it)
    }

    return result
}

/**
 * 无效主播/主持人
 */
fun RoomDataStore?.isAnchorInvalid(): Boolean {
    var result = false
    this?.newsRoomInfo?.let {
        // A missing anchorInfo makes the safe call yield null, and null == true is false.
        result = it.anchorInfo?.invalid() == true
    }

    return result
}

/**
 * 房间标题
 */
fun RoomDataStore?.getRoomTitle(): String {
    var result = ""
    this?.newsRoomInfo?.let {
        // A null description from the helper also falls back to an empty string.
        result = NewsRoomInfoHelper.getRoomDescribe(it) ?: ""
    }

    return result
}
