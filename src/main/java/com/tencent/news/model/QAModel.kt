/*
 * Pairs a cms_id with optional preview data; @SerializedName maps the snake_case JSON keys onto
 * the camelCase properties.
 */
package com.tencent.news.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QAModel(
        @SerializedName("cms_id")
        var cmsId: String?,
        @SerializedName("preview_data")
        var previewData: QAPreviewData?
) : Serializable {
    companion object {
        /**
         * A fixed ID lets Java serialization read stored instances after compatible changes.
         */
        private const val serialVersionUID = -19426L
    }
}
