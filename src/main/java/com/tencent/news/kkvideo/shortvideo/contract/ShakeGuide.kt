/*
 * Guide that can shake or stop shaking and exposes its ShakeFrequency.
 */
package com.tencent.news.kkvideo.shortvideo.contract

interface ShakeGuide {
    val frequency: ShakeFrequency

    fun shake()

    fun stopShake()
}
