/*
 * Serializable pair of nullable ticket and randstr strings, compared and hashed by value as a data
 * class.
 */
package com.tencent.news.oauth.model

import java.io.Serializable

public data class Ticket(val ticket: String?, val randstr: String?) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -4842473220018143101
    }
}
