package com.tencent.news.ui.search.resultpage

/**
 * 搜索页公共配置参数
 */
object SearchPageConfig {

    /**
     * 搜索来源
     */
    @JvmField
    var searchFrom: String? = null
    /**
     * 搜索入口 scheme
     */
    @JvmField
    var searchScheme: String? = null
}
