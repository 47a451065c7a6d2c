package com.tencent.news.submenu

import java.io.Serializable

/**
 * 配置bean
 */
data class ConfigItem(
    val key: String = "",
    val switch: Boolean = false,
    val extra: String = "",
) : Serializable
