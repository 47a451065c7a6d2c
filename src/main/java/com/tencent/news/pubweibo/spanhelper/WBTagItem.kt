/*
 * Serializable tag holder whose id and name keep fixed Gson keys.
 */
package com.tencent.news.pubweibo.spanhelper

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.tag.TagInfoItem
import java.io.Serializable

class WBTagItem : Serializable {

    @SerializedName("tagId")
    var tagId: String? = null

    @SerializedName("tagName")
    var tagName: String? = null

    /**
     * Transient, so null after deserializing; the getter then builds a new TagInfoItem from id and
     * name on each read.
     */
    @Transient
    var tagItem: TagInfoItem? = null
        get() = field ?: TagInfoItem(tagId, tagName)
}
