/*
 * Serializable, mutable record of a draft's cover URL, title and publish time.
 */
package com.tencent.news.cgihelper

import java.io.Serializable

data class BriefDraft(
    var coverUrl: String,
    var title: String,
    var publishTime: String,
): Serializable {

    companion object {
        private const val serialVersionUID = -97L
    }
}
