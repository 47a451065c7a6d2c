/*
 * Gson and Java-serializable model that holds the JSON "list" field as a single string, empty by
 * default.
 */
package com.tencent.news.ads.webview.cache.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 落地页详情前线缓资源id列表
 */
class AdWebViewPreloadDetailResInfo : Serializable {
    @SerializedName("list")
    var loadlist: String = ""

    companion object {
        private const val serialVersionUID = -123L
    }
}
