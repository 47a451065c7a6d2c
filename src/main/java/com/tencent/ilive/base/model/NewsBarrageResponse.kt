/*
 * Serializable barrage response whose helpers read its nullable payload without throwing.
 */
package com.tencent.ilive.base.model

import java.io.Serializable

data class NewsBarrageResponse(
        var code: Int = -1,

        var msg: String = "",
        var data: NewsBarrageResponseData? = null
) : Serializable {

    /**
     * Only code 0 counts as success, so the default -1 does not.
     */
    fun isSuccess(): Boolean {
        return code == 0
    }

    /**
     * A null payload or null list yields an empty list.
     */
    fun getBarrageList(): List<BarrageInfo> {
        return data?.barrage_list ?: emptyList()
    }

    fun isDataNotEmpty(): Boolean {
        return getBarrageList().isNotEmpty()
    }

    fun getPid(): String? {
        return data?.pid
    }

}
