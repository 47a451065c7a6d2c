/*
 * Stores the player's definition text and reads back "hd" whenever the stored value is null or
 * blank.
 */
package com.tencent.news.video.pip

import com.tencent.news.qnplayer.TextHolder

object PipDefinition : TextHolder {
    private var definition: String? = ""
    override var text: String?
        get() {
            return definition.takeIf { it.isNullOrBlank().not() } ?: "hd"
        }
        set(value) {
            definition = value
        }
}
