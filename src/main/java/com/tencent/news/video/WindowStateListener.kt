/*
 * Callbacks for a view being attached to or detached from its window.
 */
package com.tencent.news.video

interface WindowStateListener {
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
