/*
 * Base for uploaders: subclasses implement request(), and getProtocol maps a URL's scheme to a
 * numeric code.
 */
package com.tencent.bugly.common.reporter.upload

import java.net.URL
import org.json.JSONException

/**
 * 数据上传基类
 */
abstract class BaseUpload {
    /**
     * 上传数据
     */
    @Throws(JSONException::class)
    abstract fun request()

    fun getProtocol(url: URL?): Int {
        val protocol = PROTOCOL_HTTPS

        if (url == null) {
            return protocol
        }

        // Only an exact "http" gives 0; null or any other scheme gives HTTPS (1).
        if (url.protocol == "http") {
            return PROTOCOL_HTTP
        }

        return protocol
    }

    companion object {
        const val PROTOCOL_HTTP: Int = 0
        const val PROTOCOL_HTTPS: Int = 1
    }
}
