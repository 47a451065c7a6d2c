/*
 * Named player state whose text form is its name; instances compare by identity.
 */
package com.tencent.news.cast.api

class PlayerEvent(private val eventName: String) {
    override fun toString() = eventName

    companion object Factory {
        fun create(eventName: String) = PlayerEvent(eventName)
    }
}
