/*
 * Holds a VIP title read from the JSON key "title"; it defaults to null and can travel through a
 * Parcel or Java serialization.
 */
package com.tencent.news.model.pojo.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class RelatedVipInfo(
    @SerializedName("title") var vipTitle: String? = null
) : Serializable , Parcelable {
    companion object {
        /**
         * A fixed serialVersionUID keeps Java-serialized instances compatible when the class
         * changes.
         */
        private const val serialVersionUID: Long = -7363648542770098320L
    }
}
