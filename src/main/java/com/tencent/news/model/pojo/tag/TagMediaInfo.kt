package com.tencent.news.model.pojo.tag

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 标签关联媒体
 */
@Parcelize
data class TagMediaInfo(
    @SerializedName("media_name")
    val mediaName: String
) : Serializable, Parcelable
