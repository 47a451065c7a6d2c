/*
 * Carries nullable abstract and content text, both defaulting to empty strings, as a Serializable
 * value.
 */
package com.tencent.news.model

import java.io.Serializable

data class QAPreviewData(
        val `abstract`: String? = "",
        val content: String? = "") : Serializable {
    companion object {
        private const val serialVersionUID = -19425L
    }
}
