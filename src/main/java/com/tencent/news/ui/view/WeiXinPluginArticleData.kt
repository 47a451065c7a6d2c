/*
 * Holds a Gson-parsed response with a return code, optional message, and news items from
 * "news_list".
 */
package com.tencent.news.ui.view

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.Item
import java.io.Serializable

/**
 * Every field has a default, so a missing key leaves ret at -1 and the others null.
 */
data class WeiXinPluginArticleData(
    val ret: Int = -1,
    val msg: String? = null,
    @SerializedName("news_list")
    val newsList: List<Item>? = null
) : Serializable
