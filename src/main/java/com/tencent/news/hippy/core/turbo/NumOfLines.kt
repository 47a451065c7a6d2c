/*
 * Carries the inputs for measuring a piece of text (id, title, width, text size, font family, max
 * lines, ellipsis width) plus two result fields, lineCount and preEllipsizeIndex, which start at
 * -1. fromMap fills the input fields from a string-keyed map, and isValid gates the object before
 * use.
 */
package com.tencent.news.hippy.core.turbo

import com.tencent.news.extension.getDouble
import com.tencent.news.extension.getInt
import com.tencent.news.extension.getString

data class NumOfLines(
    var width: Double = 0.0,
    var id: String = "",
    var title: String = "",
    var textSize: Double = 0.0,
    var fontFamily: String = "",
    var maxLines: Int = 0,
    var ellipsizeWidth: Double = 0.0,
    var lineCount: Int = -1,
    var preEllipsizeIndex: Int = -1
) {

    /**
     * 检查参数合法性
     */
    fun isValid(): Boolean {
        // Only id, title, width and textSize are checked, so a default instance fails on its empty
        // id, and maxLines 0 or ellipsizeWidth 0.0 still passes.
        return id.isNotEmpty() && title.isNotEmpty() && width > 0 && textSize > 0
    }

    companion object {

        /**
         * 从 Map 构建 NumOfLines，lineCount 与 preEllipsizeIndex 保持默认值
         */
        fun fromMap(map: LinkedHashMap<String, Any>): NumOfLines {
            val v = NumOfLines()
            v.width = map.getDouble("width")
            v.id = map.getString("id")
            v.title = map.getString("title")
            v.textSize = map.getDouble("textSize")
            v.fontFamily = map.getString("fontFamily")
            v.maxLines = map.getInt("maxLines")
            v.ellipsizeWidth = map.getDouble("ellipsizeWidth")
            return v
        }
    }
}
