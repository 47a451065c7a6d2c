/*
 * Serializable payload with a nullable oneKeyProtect flag and a toast string.
 */
package com.tencent.news.oauth.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserProtectSubData(
    @SerializedName("one_key_protect")
    val oneKeyProtect: Boolean? = false,
    val toast: String? = ""
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -72
    }

}
