/*
 * Serializable result: status code, optional message, optional room extra info.
 */
package com.tencent.ilive.base.model

import java.io.Serializable

data class RoomExtraInfoResult
(
    val code: Int,
    val msg: String?,
    val data: RoomExtraInfo?,
) : Serializable
