package com.tencent.news.ui

import java.io.Serializable

// 定义单条数据的数据类
internal data class ConfigItem(
    val entry_title: String = "",
    val jump_url: String = ""
) : Serializable
