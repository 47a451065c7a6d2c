/*
 * Carries one nullable user_state string, filled by Gson from the JSON key of the same name and
 * passable between Android components.
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class StateData(
    @SerializedName("user_state")
    val user_state: String?) : Serializable, Parcelable
