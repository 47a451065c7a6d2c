/*
 * Declares the provider contract on top of Component2: start a room extra-info fetch by id, then
 * read the cached result.
 */
package com.tencent.ilivesdk.roomextrainfoservice_interface

import com.tencent.falco.base.libapi.Component2
import com.tencent.ilive.base.model.RoomExtraInfo

interface RoomExtraInfoProvider : Component2 {
    fun requestRoomExtraInfo(cmsId: String)
    fun getRoomExtraInfo(): RoomExtraInfo?
}
