package com.tencent.news.core.list.vm

import java.io.Serializable

/**
 * icon标签信息
 */
internal data class VideoLableIcon(
    /**
     * 图标文案
     */
    val icon_text: String = "大结局点映礼",

    /**
     * 图标宽度
     */
    val icon_width: Int = 34,

    /**
     * 图标高度
     */
    val icon_height: Int = 14,

    /**
     * 图标链接地址
     */
    val icon_url: String = "https://assets.example/upload/rc-upload-1670385055291-17.png",

    /**
     * 夜间模式图标链接地址
     */
    val night_icon_url: String = "https://assets.example/upload/rc-upload-1670385055291-19.png",

    /**
     * icon类型
     */
    val icon_type: Int = 0
) : Serializable
