/*
 * Holds two optional config items, each defaulting to null; it is Serializable so
 * PushSilentMsgModel can write it into a parcel.
 */
package com.tencent.news.user.growth.olympic

import java.io.Serializable

data class ConfigData(
    val update_adconfig: ConfigDataItem? = null,
    val update_shiply: ConfigDataItem? = null
) : Serializable
