/*
 * Gson and Java-serializable model that reads the JSON "list" field into pidList as one string,
 * which defaults to empty.
 */
package com.tencent.news.ads.webview.cache.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AdWebViewPreloadListResInfo : Serializable {
    @SerializedName("list")
    var pidList: String = ""

    companion object {
        private const val serialVersionUID = -128L
    }
}
