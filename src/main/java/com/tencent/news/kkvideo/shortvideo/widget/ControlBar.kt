/*
 * Lets callers set a control bar's progress fraction and switch its controls between shown and
 * hidden.
 */
package com.tencent.news.kkvideo.shortvideo.widget

interface ControlBar {

    fun setProgressFraction(fraction: Float)

    fun setControlsVisible(visible: Boolean)
}
