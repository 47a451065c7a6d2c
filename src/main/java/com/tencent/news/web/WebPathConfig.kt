package com.tencent.news.web

import java.io.Serializable

/**
 * Web 页面路径配置：首页地址及额外参数
 */
data class WebPathConfig(
    var homePage: String,
    var extParams: Map<String, String>,
) : Serializable
