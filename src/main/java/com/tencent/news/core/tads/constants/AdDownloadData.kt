/*
 * Serializable model carrying only a nullable url, which is null by default.
 */
package com.tencent.news.core.tads.constants

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.Serializable

@Serializable
class AdDownloadData : BaseKmmModel() {
    var url: String? = null

    companion object
}
