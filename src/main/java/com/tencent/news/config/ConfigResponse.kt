/*
 * Serializable response envelope holding code, message, switch data and content config, all
 * nullable.
 */
package com.tencent.news.config

import java.io.Serializable

data class ConfigResponse(
    val code: String?,
    val msg: String?,
    val data: NewsSwitchConfig?,
    val config: NewsContentConfig?,
) : Serializable
