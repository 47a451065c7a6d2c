/*
 * Serializable entry holding one channel id, empty by default.
 */
package com.tencent.news.ui.view

import java.io.Serializable

internal data class ConfigItem(
    val channelId: String = "",
) : Serializable
