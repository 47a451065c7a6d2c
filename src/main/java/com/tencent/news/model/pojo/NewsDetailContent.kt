package com.tencent.news.model.pojo

import android.os.Parcelable
import androidx.annotation.Keep
import com.tencent.news.model.pojo.contenttab.ContentTabDirectory
import kotlinx.parcelize.Parcelize

/**
 * Keep prevents the class from being stripped or renamed, so its parcelable form stays valid.
 */
@Keep
@Parcelize
data class NewsDetailContent(
    val text: String?,
    val version: String?,
    val directory: ContentTabDirectory? = null,
    /** The article's key points, one entry each (the detail page's key-points block). */
    val key_points_show: Array<String>? = null
) : Parcelable, java.io.Serializable
