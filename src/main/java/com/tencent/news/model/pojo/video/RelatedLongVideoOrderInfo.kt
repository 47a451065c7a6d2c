/*
 * Holds a related long video's id, title, type, image URL and scheme as Gson reads them from JSON,
 * plus order info, and can be passed on as Parcelable or Serializable.
 */
package com.tencent.news.model.pojo.video

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RelatedLongVideoOrderInfo(
    @SerializedName("id")
    var longVideoId: String? = "",
    @SerializedName("title")
    var longVideoTitle: String? = "",
    @SerializedName("type")
    var longVideoType: String? = "",
    @SerializedName("img_url")
    var longVideoImageUrl: String? = "",
    @SerializedName("scheme")
    var longVideoScheme: String? = "",
    var videoOrderInfo: VideoOrderInfo? = null
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed serialVersionUID keeps Java-serialized copies readable across builds while the
         * fields stay compatible.
         */
        private const val serialVersionUID: Long = -98L
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0
}
