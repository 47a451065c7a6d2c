package com.tencent.news.arch.struct

import com.google.gson.Gson

/**
 * 管理全局 [Gson] 的单例类。
 */
object StructGsonHolder2 {

    /** 底层 Gson 实例。 */
    val gson: Gson = StructGsonFactory.createGsonBuilder().create()
}
