/*
 * Serializable holder for a cmsid string, two integer fields and two nullable lists of
 * SingleAnchorPublishInfo, nested inside LiveAnchorHallData.
 */
package com.tencent.ilive.base.model

import java.io.Serializable

data class LiveAnchorHallInfo(
    var cmsid: String?,
    var next_cursor: Int,
    var is_end: Int,
    var list: List<SingleAnchorPublishInfo>?,
    var top_list: List<SingleAnchorPublishInfo>?
) : Serializable {
    companion object {
        /**
         * Explicit version ID, kept distinct from the wrapper's.
         */
        private const val serialVersionUID: Long = -2401272L
    }
}
