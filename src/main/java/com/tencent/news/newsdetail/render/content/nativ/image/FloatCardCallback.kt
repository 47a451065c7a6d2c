/*
 * Lifecycle callbacks for a float card: show, dismiss, scale, reset, start and finish.
 */
package com.tencent.news.newsdetail.render.content.nativ.image

interface FloatCardCallback {
    fun onShow()
    fun onDismiss()
    fun onScale(targetScale: Float, animate: Boolean)
    fun onReset()
    fun onStart()
    fun onFinish()
}
