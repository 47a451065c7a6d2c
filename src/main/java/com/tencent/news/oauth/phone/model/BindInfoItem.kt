/*
 * Wraps one nullable nick string in a serializable data class compared by value.
 */
package com.tencent.news.oauth.phone.model

import java.io.Serializable

data class BindInfoItem(var nick: String?) : Serializable {
    companion object {
        const val serialVersionUID: Long = -123418765631487118L
    }
}
