/*
 * Carries a status code, a non-null message and an optional DetailData payload as a Parcelable.
 */
package com.tencent.news.qa.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnCheckAnswerDetailDto(
    val code: Int,
    val msg: String,
    val data: DetailData?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }
}
