/*
 * One row of filter options for a column, with its default selection read from default_value; it
 * is filled by Gson and is serializable.
 */
package com.tencent.news.longvideo.tvcategory.root

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TvFilterOneLine(
    @SerializedName("column") var column: String?,
    @SerializedName("options") var oneLineFilter: List<TvFilterItem>?,
    @SerializedName("default_value") var selectId: String?,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 7945831220317353025L
    }
}
