package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * A section of a news list: its type and name, the title shown above it ([section]), its name in
 * the catalogue and a second title.
 */
@Serializable
class NewsListSection : IKmmKeep {
    var type: String = ""
    var name: String = ""
    var section: String = ""
    var catalogueName: String = ""
    var secondTitle: String = ""
}
