package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

/**
 * A preset button style, named by its id.
 */
@Serializable
class BtnStyle : IKmmKeep {
    var style_id: String = ""
}
