/*
 * Holds the parsed TV category response: Gson maps the JSON keys named in SerializedName onto a
 * default type id and a list of categories, each carrying its own filter rows. Every class is
 * Serializable with a fixed serialVersionUID, so stored instances stay readable while those
 * constants stay unchanged.
 */
package com.tencent.news.longvideo.tvcategory.root

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.TNBaseModel
import java.io.Serializable

class TvCategoryChannelNetData : TNBaseModel() {
    var data: Data? = null

    companion object {
        private const val serialVersionUID = 5669906084827225114L
    }

    class Data : Serializable {
        @SerializedName("type_id")
        var defaultId: String? = ""

        @SerializedName("type_list")
        var channelList: List<ChannelInfo>? = null

        companion object {
            private const val serialVersionUID = 5669906084827225115L
        }
    }

    class ChannelInfo : Serializable {
        @SerializedName("type_id")
        var channelId = ""

        @SerializedName("type_name")
        var channelName = ""

        @SerializedName("select_list")
        var filters: List<TvFilterOneLine>? = null

        companion object {
            const val CHANNEL_PREFIX = "long_category_"
            private const val serialVersionUID = 5669906084827225116L
        }
    }
}
