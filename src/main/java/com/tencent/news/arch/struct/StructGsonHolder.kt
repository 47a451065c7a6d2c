/*
 * Holds one shared Gson, built from the struct factory's builder, that parses DSLItem values
 * through DSLItemParser.
 */
package com.tencent.news.arch.struct

import com.google.gson.Gson
import com.tencent.news.model.DSLItemParser
import com.tencent.news.model.dsl.DSLItem

/**
 * json 解析用的 Gson
 */
object StructGsonHolder {
    val gson: Gson = StructGsonFactory.createGsonBuilder()
        .registerTypeAdapter(DSLItem::class.java, DSLItemParser())
        .create()
}
