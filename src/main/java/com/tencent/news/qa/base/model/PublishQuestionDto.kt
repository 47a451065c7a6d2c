/*
 * Parcelable response model holding a status code, an optional message and an optional data
 * payload; limit() and success() classify the response from code alone.
 */
package com.tencent.news.qa.base.model

import android.os.Parcelable
import com.tencent.news.model.pojo.TNBaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublishQuestionDto(
        var code: Int = 0,
        var msg: String? = "",
        var data: Data? = null
) : TNBaseModel(), Parcelable {
    companion object {
        private const val serialVersionUID = -1849210786617949030L;
    }

    // Code 401 marks a publish request that hit a limit
    fun limit(): Boolean {
        return code == 401
    }

    /**
     * Any code other than 0, including 401, counts as not successful.
     */
    fun success(): Boolean {
        return code == 0
    }
}
