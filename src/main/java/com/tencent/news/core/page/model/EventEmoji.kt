/*
 * Serializable emoji model holding an id, an image, an animation and an interaction count, with a
 * validity check.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

@Serializable
open class EventEmoji : IKmmKeep {
    var id: String? = null
    var icon: String? = null
    var name: String? = null
    var lottie: String? = null
    /**
     * Alias that reads and writes id.
     */
    var idStr: String?
        get() = id
        set(value) { id = value }
    var interaction_num: Long = 0

    /**
     * 有效的条件，emoji的图片地址和id.
     */
    fun isValid(): Boolean {
        // Lottie must be non-blank too, and strings of only whitespace fail.
        return !id.isNullOrBlank() && !icon.isNullOrBlank() && !lottie.isNullOrBlank()
    }

    companion object
}
