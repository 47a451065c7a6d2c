/*
 * Controls a refresh widget's alpha, looping, reset and hiding, and takes a nullable refresh
 * callback.
 */
package com.tencent.news.kkvideo.shortvideo.widget

interface RefreshWidget {

    fun setAlpha(alpha: Float)

    fun setLooping(loop: Boolean)

    fun registerRefreshListener(listener: (() -> Unit)?)

    fun reset()

    fun hide(immediate: Boolean)
}
