package com.tencent.news.push.smartfence

import android.os.Parcelable
import androidx.annotation.Keep
import com.tencent.news.videoupload.api.response.BaseRetModel
import kotlinx.parcelize.Parcelize

/**
 * The fence notification the server recommends; unset flags fall back to the shower's defaults.
 */
@Keep
@Parcelize
data class HwSmartFenceNotification(
    val title: String?,
    val content: String?,
    val schema: String?,
    val keepAlive: Boolean?,
    val autoCancel: Boolean?,
    val enableLights: Boolean?,
    val enableVibration: Boolean?
) : BaseRetModel(), Parcelable
