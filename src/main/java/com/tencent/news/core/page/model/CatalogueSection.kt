package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * An entry of a page's catalogue: the key of the list section it jumps to and its name.
 */
@Serializable
class CatalogueSection : IKmmKeep {
    var key: String = ""
    var catalogueName: String = ""
}
