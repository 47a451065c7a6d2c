/*
 * Holds popularity counters for an anchor as mutable Long fields, each defaulting to zero, and is
 * Serializable.
 */
package com.tencent.ilive.base.model

import java.io.Serializable

data class AnchorPopularityData(

    var popularity: Long = 0L,
    var pv: Long = 0L,
    var online: Long = 0L,
    var max_online: Long = 0L,
    var explicit_id: Long = 0L,
    var love_num: Long = 0L,
    var live_uv: Long = 0L
) : Serializable
