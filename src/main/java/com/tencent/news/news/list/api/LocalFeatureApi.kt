package com.tencent.news.news.list.api

import com.tencent.news.qnrouter.annotation.Api

//新闻列表本地灰度

@Api
interface LocalFeatureApi {
    //是否支持
    fun isSupported(): Boolean

    //入口是否可见
    fun isVisible(): Boolean

    // 查看保存到本地的 key-value，debug 方法
    fun dump()
}
