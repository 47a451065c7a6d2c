/*
 * Serializable emoji resource that holds an optional event emoji and a string id.
 */
package com.tencent.news.superbutton.context

import com.tencent.news.core.page.model.EventEmoji
import java.io.Serializable

class EmojiRes : Serializable {
    /** emoji 数据 */
    var emoji: EventEmoji? = null
    var id: String = ""
}
