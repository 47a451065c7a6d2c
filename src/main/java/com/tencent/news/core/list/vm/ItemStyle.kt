package com.tencent.news.core.list.vm

/**
 * 样式图
 */
class ItemStyle {

    /**
     * 样式映射，白天模式
     */
    var url: String = ""

    /**
     * 样式映射，夜间模式
     */
    var nightUrl: String = ""

    /**
     * 宽 px
     */
    var width: Int = 0

    /**
     * 高 px
     */
    var height: Int = 0
}
