package com.tencent.ilive.base.model

import java.io.Serializable

/**
 * Extra info of a room that the room page asks for separately (see RoomExtraInfoResult): for now
 * how the room is shared.
 */
data class RoomExtraInfo(
    val shareInfo: RoomShareInfo? = null,
) : Serializable

/**
 * The title, description and image a shared room shows; a null part falls back to what the room
 * page builds itself.
 */
data class RoomShareInfo(
    val shareTitle: String? = null,
    val shareDesc: String? = null,
    val shareImage: String? = null,
) : Serializable
