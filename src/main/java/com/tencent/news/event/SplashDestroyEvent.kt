/*
 * Holds one nullable channel; data class equality compares that channel.
 */
package com.tencent.news.event

data class SplashDestroyEvent(
    val channel: String?
)
