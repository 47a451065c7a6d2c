/*
 * Holds one rank identifier, which Gson maps from the JSON key rank_id, as a Parcelable.
 */
package com.tencent.news.qa.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RankIds(@SerializedName("rank_id") val rankId: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
}
