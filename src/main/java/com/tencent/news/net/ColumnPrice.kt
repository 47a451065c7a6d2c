/*
 * Holds a price response's code, message and nullable ColumnPriceData payload, which Gson reads
 * from the "data" key.
 */
package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ColumnPrice(val code: Int?, val msg: String?,@SerializedName("data") val data: ColumnPriceData?) : Serializable {
    companion object{
        private const val serialVersionUID = -7121168176414064139L
    }
}
