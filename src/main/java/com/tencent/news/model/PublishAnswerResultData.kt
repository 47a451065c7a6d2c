/*
 * Result of publishing an answer: a status code, message and optional QAModel payload, both
 * Serializable and Parcelable via Parcelize.
 */
package com.tencent.news.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class PublishAnswerResultData(
    var code: Int = 0,
    var msg: String? = "",
    var data: QAModel? = null
) : Serializable,
    Parcelable {
    companion object {
        /**
         * A fixed version id keeps Java-serialized forms readable across compatible changes.
         */
        private const val serialVersionUID = -19427L
    }
}
