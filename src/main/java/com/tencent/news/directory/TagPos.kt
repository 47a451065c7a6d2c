/*
 * Holds one directory anchor's index and its top position in dp, filled by Gson from JSON.
 */
package com.tencent.news.directory

import java.io.Serializable

class TagPos : Serializable {
    /**
     * 标签名
     */
    var tagIndex: String = ""

    /**
     * 标签顶部位置
     */
    var tagTop: Float = 0f

    override fun toString(): String = "TagPos(tagIndex='$tagIndex', tagTop=$tagTop)"
}
