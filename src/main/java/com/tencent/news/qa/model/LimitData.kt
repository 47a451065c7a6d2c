/*
 * Wraps a nullable list of AnswerLimit that is both parcelable and Java-serializable.
 */
package com.tencent.news.qa.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class LimitData(val limits: List<AnswerLimit>?) : Parcelable, Serializable{

    companion object {
        /**
         * Fixing this value keeps serialized instances compatible when the class changes.
         */
        private const val serialVersionUID: Long = -314412494599271810L
    }
}
