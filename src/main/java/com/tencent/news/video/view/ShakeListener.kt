/*
 * Contract for starting a shake with an optional callback, reporting a Boolean, and for stopping
 * it.
 */
package com.tencent.news.video.view

interface ShakeListener {

    fun shake(callback: (() -> Unit)? = null): Boolean

    fun stopShake()

}
