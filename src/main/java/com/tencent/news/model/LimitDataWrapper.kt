/*
 * Holds the Gson-mapped, serializable limit data for one article: the article's LimitData plus two
 * flags, where JSON "video_tag" fills isShowDeclaration and "insert_plugin_cover" fills
 * insertPluginCover. Equality and hashing cover all three fields.
 */
package com.tencent.news.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LimitDataWrapper(

    var article: LimitData?,

    @SerializedName("video_tag")
    var isShowDeclaration: Boolean? = false,

    @SerializedName("insert_plugin_cover")
    var insertPluginCover: Boolean = false,

) : Serializable {
    override fun toString(): String {
        // A null article gives an empty string, not "null".
        return article?.toString() ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LimitDataWrapper) return false

        if (article != other.article) return false
        if (isShowDeclaration != other.isShowDeclaration) return false
        if (insertPluginCover != other.insertPluginCover) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Hash is ((article*31)+declaration)*31+cover; e.g. a null article, a true declaration
        // (1231) and a true cover give 1231*31+1 = 38162.
        var result = (article?.hashCode() ?: 0) * 31
        result = (result + (isShowDeclaration?.hashCode() ?: 0)) * 31
        result += if (insertPluginCover) 1 else 0
        return result
    }

    companion object {
        /**
         * Fixed so serialized instances stay readable while the class shape is unchanged.
         */
        private const val serialVersionUID = -187305L
    }
}
