/*
 * Serializable label data: an article type plus day and night left images, all defaulting to empty
 * strings.
 */
package com.tencent.news.hot.utils

import java.io.Serializable

data class LabelConfig(
    val articleType: String = "",
    val leftImg: String = "",
    val leftImgNight: String = ""
): Serializable {
    companion object {
        /**
         * A fixed ID keeps already serialized forms readable while it stays unchanged.
         */
        private const val serialVersionUID = 8285461154907857255L
    }
}
