/*
 * Shared Gson instance whose StateColor adapter also fills allColorMap during deserialization.
 */
package com.tencent.news.barskin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tencent.news.barskin.model.BarSkinConfig.StateColor

/**
 * BarSkin 的 Gson 实例，注册了自定义反序列化器以处理 allColorMap 字段
 */
object BarSkinGson {
    @JvmStatic
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(StateColor::class.java, StateColorDeserializer())
        .create()
}
