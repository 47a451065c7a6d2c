/*
 * Holds one remote prompt entry; each field defaults to an empty string.
 */
package com.tencent.news.vip

import java.io.Serializable

data class VipMoveChannelConfig(
    val dayUrl: String = "",
    val nightUrl: String = "",
    val title: String = "",
    val msg: String = "",
    val btn: String = "",
) : Serializable
