/*
 * Holds one entry of a serial column list, linking an article to its column, sequence and title.
 * The class is Serializable, and every property is a mutable var.
 */
package com.tencent.news.vip.data

import java.io.Serializable

/**
 * Description: 连载列表信息
 */
data class ColumnInfo(var columnId: String,
                      var articleId: String,
                      var sequence: String,
                      var title: String,
                      /** 是否已读，默认为已读 */
                      var hasRead: Boolean? = true,
                      var columnContentType: String?): Serializable {

    /**
     * Prints every property, wrapping the four non-null strings in single quotes. Because all
     * properties are var, the equals and hashCode results generated for this data class change
     * when a field is reassigned.
     */
    override fun toString(): String {
        return "ColumnInfo(columnId='$columnId', articleId='$articleId', sequence='$sequence', title='$title', hasRead=$hasRead, columnContentType=$columnContentType)"
    }
}
