package com.tencent.news.commonutils

import java.io.Serializable

/**
 * config请求返回的设备配置项
 * @property brand 品牌
 * @property model 具体型号
 */
data class ConfigItem(
    val brand: String = "",
    val model: String = ""
) : Serializable
