/*
 * Contract for an ad item view that binds an Item, shows or hides itself, and drives playback
 * through play, pause, resume, stop, reset and release. It reports progress, duration and a
 * TripleState, and exposes root, content and portrait views for a host to place.
 */
package com.tencent.news.tad.business.ui.view

import android.view.View
import com.tencent.news.model.pojo.Item

interface AdItemView {
    val rootView: View
    fun setData(baseIsntance: Item?)
    fun show()
    fun hide()
    fun play()
    fun update(
        autoPlay: Boolean,
        playLocationWhenEnterPage: Long,
        width: Int,
        height: Int,
        orderSource: String?
    )

    fun pause()
    fun resume()
    val contentView: View
    fun release()
    fun onProgress(position: Long, duration: Long)
    fun setMuted(muted: Boolean)
    fun reset()
    suspend fun awaitPlay(type: Int)
    fun onAttached()
    fun onDetached()
    val isVisible: Boolean
    val portraitView: View
    val state: TripleState
    val duration: Long
    fun stop()
    fun setDuration(duration: Long)

    interface AdItemViewListener
}
