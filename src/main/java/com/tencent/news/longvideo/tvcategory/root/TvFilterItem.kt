/*
 * A single filter option filled by Gson; the JSON field value populates id, while name and column
 * keep their names.
 */
package com.tencent.news.longvideo.tvcategory.root

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TvFilterItem : Serializable {
    @SerializedName("value")
    var id: String = ""
    var name: String = ""
    var column: String = ""

    companion object {
        private const val serialVersionUID: Long = 7945831220317353026L
    }
}
