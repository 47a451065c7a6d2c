package com.tencent.news.forceupdate.config

import java.io.Serializable

/**
 * @param key 配置项 key
 * @param value 配置项 value
 */
data class ConfigItem(val key: String = "", val value: String = "") : Serializable
