/*
 * Carries a response with a status code, an optional message and an optional InputData payload, as
 * a Parcelable TNBaseModel.
 */
package com.tencent.news.qa.model

import android.os.Parcelable
import com.tencent.news.model.pojo.TNBaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class UgcInputtedDto(
    val code: Int,
    val msg: String?,
    val data: InputData?
) : Parcelable, TNBaseModel() {
    companion object {
        private const val serialVersionUID = 3452491976954207549L
    }
    /**
     * Returning 0 reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
