/*
 * Drives a view's bottom margin between startMargin and endMargin from video UI events. Event 1000
 * jumps to one end depending on the boolean arg3, and event 1005 moves it proportionally to the
 * event's ratio. A LayerHost handed in through injectPoster lets applyMargin ask for the current
 * value of 1000 and set the margin without waiting for an event. applyMargin does nothing until a
 * host has been injected.
 */
package com.tencent.news.video.view.controllerview.receiver

import android.view.View
import android.view.ViewGroup
import com.tencent.news.video.layer.LayerHost
import com.tencent.news.video.layer.LayerReceiver
import com.tencent.news.video.ui.event.VideoUiEvent

class MarginReceiver(private var view: View?, private var startMargin: Int, private var endMargin: Int) : LayerReceiver {
    private var poster: LayerHost? = null

    override fun handleEvent(event: VideoUiEvent) {
        when (event.what) {
            // controller shown or hidden
            1000 -> {
                val show = event.arg3

                val host = view
                if (host != null) {
                    // The view's layout params must be MarginLayoutParams, otherwise this cast
                    // throws ClassCastException.
                    val layoutParams = host.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = if (show) {
                        endMargin
                    } else {
                        startMargin
                    }
                    // Assigning layoutParams back makes the view request a new layout; changing
                    // the object's field alone would not trigger one.
                    host.layoutParams = layoutParams
                }
            }
            // interpolate the margin by the given ratio
            1005 -> {
                val ratio = event.ratio

                val host = view
                if (host != null) {
                    val layoutParams = host.layoutParams as ViewGroup.MarginLayoutParams
                    // Linear interpolation: with start 0, end 40 and ratio 0.5 the margin is 20,
                    // and toInt truncates toward zero.
                    layoutParams.bottomMargin = (startMargin + (endMargin - startMargin) * ratio).toInt()
                    host.layoutParams = layoutParams
                }
            }
        }
    }

    override fun injectPoster(poster: LayerHost) {
        this.poster = poster
    }

    fun applyMargin() {
        val host = this.poster
        if (host != null) {
            // Asks the host for value 1000 as a Boolean; a null answer leaves the margin
            // unchanged.
            host.request(1000, Boolean::class.javaObjectType)?.let { show ->
                val view = view
                if (view != null) {
                    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = if (show) {
                        endMargin
                    } else {
                        startMargin
                    }
                    view.layoutParams = layoutParams
                }
            }
        }
    }
}
