/*
 * Serves remote strings from RDConfig. getString reads the app_commonValue group, getStringOrEmpty
 * reads android_remoteValue, and a missing value becomes an empty string.
 */
package com.tencent.news.config.rdelivery

import com.tencent.news.utils.remotevalue.RemoteValueSource

object RemoteValueProvider : RemoteValueSource {
    override fun getString(key: String): String {
        return RDConfig.findValue("app_commonValue", key) ?: ""
    }

    override fun getStringOrEmpty(key: String): String {
        return RDConfig.findValue("android_remoteValue", key) ?: ""
    }
}
