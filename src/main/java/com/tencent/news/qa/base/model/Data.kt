/*
 * Parcelable model holding one nullable cms id, read from the JSON key cms_id.
 */
package com.tencent.news.qa.base.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Data(
    @SerializedName("cms_id")
    val cmsId: String?
) : Parcelable
