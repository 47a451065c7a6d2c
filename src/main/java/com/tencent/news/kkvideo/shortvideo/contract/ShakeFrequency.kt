/*
 * Takes a level annotated to 0–100 through setLevel and checkLevel, each returning a Boolean, and
 * offers start and stop.
 */
package com.tencent.news.kkvideo.shortvideo.contract

import androidx.annotation.IntRange

interface ShakeFrequency {
    fun setLevel(@IntRange(from = 0L, to = 100L) level: Int): Boolean

    fun checkLevel(@IntRange(from = 0L, to = 100L) level: Int): Boolean

    fun start()

    fun stop()
}
