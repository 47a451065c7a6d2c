/*
 * Serializable result holding ret, msg and an optional UserProtectSubData, defaulting to 0, an
 * empty string and null.
 */
package com.tencent.news.oauth.model

import java.io.Serializable

data class UserProtectData(
    val ret: Int = 0,
    val msg: String? = "",
    val data: UserProtectSubData? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -34
    }
}
