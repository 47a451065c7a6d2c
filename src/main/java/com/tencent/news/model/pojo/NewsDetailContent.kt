package com.tencent.news.model.pojo

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Keep prevents the class from being stripped or renamed, so its parcelable form stays valid.
 */
@Keep
@Parcelize
data class NewsDetailContent(
    val text: String?,
    val version: String?
) : Parcelable
