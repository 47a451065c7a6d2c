/*
 * Holds guide data parsed by Gson, which reads the JSON keys cmsid and loc_index, and word under
 * its own name.
 */
package com.tencent.news.comment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * locIndex is a non-null Int, so a missing loc_index key leaves it at 0.
 */
@Parcelize
data class QaGuide(
    @SerializedName("cmsid")
    val cmsId: String?,
    @SerializedName("loc_index")
    val locIndex: Int,
    val word: String?
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -1342968044724303679L
    }
}
