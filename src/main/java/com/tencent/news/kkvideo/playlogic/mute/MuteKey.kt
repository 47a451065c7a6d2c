/*
 * Wraps a value as a MuteKeyProvider, keyed by its toString() unless a key string is passed.
 */
package com.tencent.news.kkvideo.playlogic.mute

import kotlin.jvm.JvmOverloads

class MuteKey @JvmOverloads constructor(any: Any?, key: String = any.toString()) : MuteKeyProvider {
    private val key: String = key

    override fun getKey() = key
}
