/*
 * Serializable data holder pairing an integer id with a nullable description.
 */
package com.tencent.news.model

import java.io.Serializable

data class SingleItem(var id: Int = 0, var desc: String? = "") : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps already serialized instances readable after the class
         * changes.
         */
        private const val serialVersionUID: Long = -30184
    }
}
