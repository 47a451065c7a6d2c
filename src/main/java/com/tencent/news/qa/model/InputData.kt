/*
 * Carries one flag that Gson reads from the JSON key "is_safe". It is parcelable so it can be
 * passed in Android bundles.
 */
package com.tencent.news.qa.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputData(@SerializedName("is_safe") val isSafe: Boolean) : Parcelable
