/*
 * Parcelable response model extending TNBaseModel with an optional ApproveData payload and a
 * required msg.
 */
package com.tencent.news.qa.model

import android.os.Parcelable
import com.tencent.news.model.pojo.TNBaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnswerApproveDto(
    val data: ApproveData? = null,
    val msg: String
) : TNBaseModel(), Parcelable {
    companion object {

        /**
         * Fixed version id that keeps Java serialization compatible across builds.
         */
        private const val serialVersionUID = 3206354354104915079L
    }
}
