package com.tencent.news.push.smartfence

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One fence tag from the server, handed on as is to the system fence settings.
 */
@Keep
@Parcelize
data class HwSmartFenceTag(
    val tagId: String?,
    val tagName: String?
) : Parcelable
