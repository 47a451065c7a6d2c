/*
 * Holds the outcome of a modification as a Parcelable model whose only own field is a nullable
 * info string, empty by default.
 */
package com.tencent.news.biz.user.api.model

import android.os.Parcelable
import com.tencent.news.model.pojo.TNBaseModel
import kotlinx.parcelize.Parcelize

/**
 * 修改结果
 */
@Parcelize
data class UpdateResult(
    val info: String? = ""
) : TNBaseModel(), Parcelable {

    companion object {
        private const val serialVersionUID: Long = -25501L
    }
}
