/*
 * Maps video UI events onto one view's alpha and, unless keepVisibility is set, its visibility.
 * Event 1000 toggles on the boolean arg3, while 1005 and 1007 copy the event's ratio into alpha.
 */
package com.tencent.news.video.view.controllerview.receiver

import android.view.View
import com.tencent.news.video.layer.LayerReceiver
import com.tencent.news.video.ui.event.VideoUiEvent

/**
 * 透明度相关
 *
 * - 控制栏显隐时, keepVisibility 为 true 则只改透明度, 不改 [View] 的可见性
 *
 */
class AlphaReceiver(
    private var view: View?,
    private var alphaEnabled: Boolean = false,
    private var keepVisibility: Boolean = false,
) : LayerReceiver {
    override fun handleEvent(event: VideoUiEvent) {
        when (event.what) {
            1000 -> {
                val show = event.arg3

                // With keepVisibility false, visibility follows arg3 as well. Hiding uses
                // INVISIBLE, so the view keeps its layout space, and nothing is written when the
                // state already matches.
                if (!keepVisibility) {
                    if (show && view?.visibility != View.VISIBLE) {
                        view?.visibility = View.VISIBLE
                    } else if (!show && view?.visibility != View.INVISIBLE) {
                        view?.visibility = View.INVISIBLE
                    }
                }

                // Alpha snaps to fully opaque or fully clear in both visibility modes.
                view?.alpha = if (show) 1f else 0f
            }

            1005 -> {
                // 透明度
                val ratio = event.ratio
                view?.alpha = ratio
            }

            1007 -> {
                // Event 1007 changes alpha only when alphaEnabled was set at construction, whereas
                // 1005 always applies the ratio.
                if (alphaEnabled) {
                    val ratio = event.ratio
                    view?.alpha = ratio
                }
            }
        }
    }
}
