/*
 * Declares a hook that receives a query type, a channel model holder and a string map.
 */
package com.tencent.news.arch.struct

import com.tencent.news.arch.struct.loader.ChannelModelHolder

/**
 * struct 拦截器
 */
 interface StructInterceptor {

    fun intercept(queryType: Int, model: ChannelModelHolder, sp: Map<String, String>)
}
