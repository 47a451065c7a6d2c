/*
 * Implements RoomExtraInfoListener with an empty body, overriding nothing.
 */
package com.tencent.ilive.servicebuilder.roomextrainfo

import com.tencent.ilivesdk.roomextrainfoservice_interface.RoomExtraInfoListener

class RoomExtraInfoCallback : RoomExtraInfoListener
