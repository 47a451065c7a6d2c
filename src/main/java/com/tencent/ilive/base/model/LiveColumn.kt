/*
 * Carries a column response: a nullable status code, a message and a column payload.
 */
package com.tencent.ilive.base.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LiveColumn(val code: Int?, val msg: String?, @SerializedName("data") val data: LiveColumnData?) :
        Serializable {
    companion object {
        /**
         * Pins the Java serialization version identifier.
         */
        private const val serialVersionUID = -7522168176414064139L
    }
}
