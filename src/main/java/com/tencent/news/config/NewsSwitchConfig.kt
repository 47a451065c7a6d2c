/*
 * Serializable holder for two string switches, each defaulting to "0".
 */
package com.tencent.news.config

import java.io.Serializable

data class NewsSwitchConfig(
    val merge_sub: String = "0",
    val video_intimacy_sub: String = "0"
) : Serializable
