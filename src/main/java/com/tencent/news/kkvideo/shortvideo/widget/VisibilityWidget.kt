/*
 * Shows, hides and releases a widget; both of show's flags default to false.
 */
package com.tencent.news.kkvideo.shortvideo.widget

interface VisibilityWidget {

    fun show(isRefresh: Boolean = false, force: Boolean = false)

    fun hide()

    fun release()
}
