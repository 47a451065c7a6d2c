/*
 * Serializable barrage payload whose nullable list NewsBarrageResponse maps to empty.
 */
package com.tencent.ilive.base.model

import java.io.Serializable

data class NewsBarrageResponseData(
        var pid: String = "",

        var next_cursor: String = "",

        var is_end: Int = -1,

        var barrage_list: List<BarrageInfo>? = null
) : Serializable
