/*
 * Holds one column's id, cover and title, each nullable and mutable, mapped from same-named JSON
 * keys.
 */
package com.tencent.ilive.base.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LiveColumnData(@SerializedName("id") var id: String?, @SerializedName("cover") var cover: String?, @SerializedName("title") var title: String?) :
        Serializable {
    companion object {
        private const val serialVersionUID = -7523168176414064139L
    }
}
