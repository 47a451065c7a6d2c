/*
 * Holds one text item filled from JSON, with Gson mapping the html_content key onto htmlContent.
 */
package com.tencent.news.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TextDto(
    val isSensitive: Int,
    @SerializedName("html_content")
    val htmlContent: String,
    val origUrl: String,
    val voteId: String
) : Serializable {

    /**
     * Prints all four fields in declaration order, matching the data-class default form.
     */
    override fun toString(): String {
        return "TextDto(isSensitive=$isSensitive, htmlContent=$htmlContent, origUrl=$origUrl, voteId=$voteId)"
    }


}
