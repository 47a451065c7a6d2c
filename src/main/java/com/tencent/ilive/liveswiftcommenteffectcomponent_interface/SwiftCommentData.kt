/*
 * Holds one quick comment as a serializable value with mutable fields; its helpers read the effect
 * state and decide whether the content is an image code.
 */
package com.tencent.ilive.liveswiftcommenteffectcomponent_interface

import java.io.Serializable

data class SwiftCommentData(
    var desc: String? = null,
    var content: String? = null,
    var count: Int = 0,
    var effect_status: Int = 0,
    var effect_url: String? = null,
    var timestamp: Long = 0
) : Serializable {

    fun hasEffect(): Boolean = effect_status == 1
    fun getEffect(): String = effect_url ?: ""

    // Image comments carry an emotion code wrapped in square brackets
    fun isImage(): Boolean {
        // Null content is never an image; "[a]" counts as one, but "[a" does not.
        return content?.startsWith('[') == true && content?.endsWith(']') == true
    }
}
