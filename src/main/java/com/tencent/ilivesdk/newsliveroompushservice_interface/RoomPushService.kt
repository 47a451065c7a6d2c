/*
 * Push component: call init to register handlers, and add listeners to receive updates.
 */
package com.tencent.ilivesdk.newsliveroompushservice_interface

import com.tencent.falco.base.libapi.Component2

interface RoomPushService : Component2 {
    fun init()

    fun addCaptionListener(listener: StreamCaptionListener)

    fun addPushListener(listener: RoomPushListener)
}
