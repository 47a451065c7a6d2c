/*
 * Serializable channel entry pairing an id with a name, both defaulting to empty.
 */
package com.tencent.news.config

import java.io.Serializable

data class ChannelWhiteList (
    val id: String = "",
    val name: String = "",
) : Serializable
