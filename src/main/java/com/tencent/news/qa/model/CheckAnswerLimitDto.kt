/*
 * Response model carrying a status code, an optional message and optional LimitData, parcelable so
 * Android components can pass it.
 */
package com.tencent.news.qa.model

import android.os.Parcelable
import com.tencent.news.model.pojo.TNBaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckAnswerLimitDto(
    val code: Int,
    val msg: String?,
    val data: LimitData?
) : TNBaseModel(), Parcelable {
    companion object {
        private const val serialVersionUID: Long = -6066138651724094757L
    }

    /**
     * Zero reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0
}
