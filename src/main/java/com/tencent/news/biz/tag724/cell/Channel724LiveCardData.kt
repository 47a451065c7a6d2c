/*
 * A Gson-mapped response body holding a return code and a news list read from the "newslist" key.
 */
package com.tencent.news.biz.tag724.cell

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.Item
import java.io.Serializable

data class Channel724LiveCardData(
    val ret: Int? = null,
    @SerializedName("newslist")
    val newsList: List<Item>? = null,
) : Serializable
