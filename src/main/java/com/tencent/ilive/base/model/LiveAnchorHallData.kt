/*
 * Serializable wrapper pairing a response code and message with a nullable LiveAnchorHallInfo
 * payload.
 */
package com.tencent.ilive.base.model

import java.io.Serializable

/**
 * 直播大厅数据结构
 */
data class LiveAnchorHallData(var code: Int, var msg: String?, var data: LiveAnchorHallInfo?) : Serializable {
    companion object {
        /**
         * Fixed serialization version, so changing fields breaks reading of older serialized
         * instances.
         */
        private const val serialVersionUID: Long = -2401271L
    }
}
