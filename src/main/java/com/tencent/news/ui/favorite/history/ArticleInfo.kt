/*
 * Serializable history entry whose properties Gson reads from and writes to snake_case JSON keys,
 * with every field starting as empty text.
 */
package com.tencent.news.ui.favorite.history

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ArticleInfo : Serializable {

    @SerializedName("cms_id")
    var cmsId: String? = ""

    @SerializedName("article_type")
    var articleType: String? = ""

    @SerializedName("scan_time")
    var scanTime: String? = ""

    @SerializedName("tag_scene")
    var tagScene: String? = ""

    @SerializedName("ext")
    var ext: String? = ""

    /**
     * Joins every field except scanTime with underscores, so two entries that differ only in time
     * get the same id; a null field prints as the word null.
     */
    fun id(): String {
        return "${cmsId}_${articleType}_${tagScene}_${ext}"
    }

    override fun toString(): String {
        return "ArticleInfo(cmsId=$cmsId, articleType=$articleType, scanTime=$scanTime, tagScene=$tagScene, ext=$ext)"
    }
}
