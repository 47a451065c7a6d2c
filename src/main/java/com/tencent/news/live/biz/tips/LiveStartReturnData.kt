/*
 * Serializable response with a code, message and optional list holder, printed with the list's
 * size, not its items.
 */
package com.tencent.news.live.biz.tips

import java.io.Serializable

data class LiveStartReturnData(
    val code: Int,
    val msg: String,
    val data: LiveStartDataList?,
) : Serializable {
    /**
     * Null data or null list prints size -1.
     */
    override fun toString() = "LiveStartReturnData(code=$code, msg='$msg', data size=" + (
            if (data == null || data?.list == null) -1 else (data?.list?.size
                ?: -1)
            ) + ")"
}
