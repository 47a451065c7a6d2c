package com.tencent.news.album.api.model

import java.io.Serializable

/**
 * 尺寸限制类
 */
data class RequiredImageInfo(
    val minWidth: Int = 0,
    val minHeight: Int = 0,
    val requiredImageDirection: Int = RequiredImageDirection.VERTICAL.dir or RequiredImageDirection.HORIZONTAL.dir
) : Serializable {
    companion object {
        /**
         * The fixed serialVersionUID keeps the serialized form stable across recompiles.
         */
        private const val serialVersionUID: Long = -18067L
    }
}
