/*
 * Serializable holder for a category's news item list. The fixed serialVersionUID keeps serialized
 * forms compatible.
 */
package com.tencent.news.tag.biz.hometeam.model

import com.tencent.news.model.pojo.Item
import java.io.Serializable

class CategoryContentData(
    var newslist: List<Item>?,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -5018894014886663052L
    }
}
