/*
 * Holds a coin response's code, message and nullable payload, which Gson reads from the "data"
 * JSON key.
 */
package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ColumnCoin(val code: Int?, val msg: String?, @SerializedName("data") val data: ColumnCoinData?) : Serializable {
    companion object{
        private const val serialVersionUID = -7521168176414064139L
    }
}
