/*
 * Gson-mapped response of the bottom popup request. ret is the status code, newsList is read from
 * the JSON key newslist, and every field may be null.
 */
package com.tencent.news.bottompop

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.Id
import com.tencent.news.model.pojo.Item
import java.io.Serializable

internal data class BottomTipsData(
    val ret: Int?,
    val ids: List<Id>?,
    @SerializedName("newslist")
    val newsList: List<Item>?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -8121168176414064105L
    }
}
