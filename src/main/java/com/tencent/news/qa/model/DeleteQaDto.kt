/*
 * Deletion response with an optional status code and message, parcelable for Android.
 */
package com.tencent.news.qa.model

import android.os.Parcelable
import com.tencent.news.model.pojo.TNBaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeleteQaDto(
    val code: Int?,
    val msg: String?
) : TNBaseModel(), Parcelable {
    companion object {
        private const val serialVersionUID: Long = -4694909384449265367L
    }

    /**
     * A null code counts as failure; only exactly 0 means success.
     */
    fun success(): Boolean = code != null && code == 0

    override fun describeContents(): Int = 0
}
