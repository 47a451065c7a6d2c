/*
 * Serializable bundle of an install channel id and nullable feature switches, where null stays
 * distinct from false.
 */
package com.tencent.news.car.utils

import java.io.Serializable

data class CarPlatformConfig(
    var installChannelId: String = "",

    var globalShowStatusBar: Boolean?,

    var minimizeAppInsteadOfExiting: Boolean?,

    var showVideoChannel: Boolean?,

    var showFeedBackEntrance: Boolean?,

    var pauseAudioWhenScreenOff: Boolean?,

    var isUpdateProgressPerSecond: Boolean?,

    var isForbidMediaService: Boolean?,
) : Serializable {
    companion object {
        /**
         * Pinned so serialized instances stay readable after compatible changes.
         */
        private const val serialVersionUID = -109L
    }
}
