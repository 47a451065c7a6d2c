/*
 * A nullable code and message pair that can be Java-serialized.
 */
package com.tencent.news.net

import java.io.Serializable

data class OrderStatus(
    val code: Int?,
    val msg: String?
): Serializable {

    companion object {
        private const val serialVersionUID = -7721168176414064139L
    }
}
