/*
 * A Parcelable response model that holds a nullable list of fence tags on top of BaseRetModel.
 */
package com.tencent.news.push.smartfence

import android.os.Parcelable
import androidx.annotation.Keep
import com.tencent.news.videoupload.api.response.BaseRetModel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HwSmartFenceEntity(
    /**
     * 标签列表
     */
    val tagList: List<HwSmartFenceTag>?
) : BaseRetModel(), Parcelable
