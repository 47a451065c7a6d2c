/*
 * Supplies the fixed prefix used to build progress preference keys.
 */
package com.tencent.news.audio.jsapi

object ProgressKeys {
    private val KEY = "progressData"

    @JvmStatic
    fun getKey() = KEY
}
