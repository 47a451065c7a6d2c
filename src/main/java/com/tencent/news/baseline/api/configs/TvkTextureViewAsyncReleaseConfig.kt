package com.tencent.news.baseline.api.configs

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Async release of the player's TextureView: [enable] turns it on; a marked view still unreleased
 * after [delayMs] ms is released anyway (0 leaves no such fallback). Off unless the remote config
 * turns it on.
 */
@Keep
@Parcelize
data class TvkTextureViewAsyncReleaseConfig(
    val enable: Boolean = false,
    val delayMs: Long = 0L
) : Parcelable
