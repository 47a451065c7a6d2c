/*
 * Renders a device wrapper's TV flag, link type, online state and device details as an indented
 * multi-line string for ProjectionDevice.info.
 */
package com.tencent.news.cast.projection

import com.lanvenex.projection.common.entity.DeviceWrapper

internal fun DeviceWrapper.formatDeviceInfo(): String {
    val isTv = isQQLiveTV
    val linkType = linkType
    val online = isOnLine
    val device = device
    return """
        isTv: $isTv,
        linkType: $linkType,
        online: $online,
        device info:
        $device
    """.trimIndent()
}
