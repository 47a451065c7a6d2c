/*
 * Shows or hides an error retry panel over the player. onCreate builds the panel, makes a tap on
 * it restart authorised playback, subscribes to the retry and live-over events, and watches the
 * player overlay's text. All visibility changes go through updateRetryVisibility. There, a
 * dismissed flag forces the panel hidden, and only rooms that NewsRoomInfoHelper.isRoseLive
 * accepts can show it.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import android.view.View
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseLayoutModule
import com.tencent.ilive.pages.room.events.PlayerErrorRetryEvent
import com.tencent.ilive.pages.room.events.ShowLiveOverEvent
import com.tencent.ilive.playererrorretrycomponent_interface.PlayerErrorRetryComponent
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayerState
import com.tencent.news.res.R
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class PlayerErrorRetryModule : BaseLayoutModule() {
    var retryComponent: PlayerErrorRetryComponent? = null
    /**
     * Recomputed from the overlay's isShowing on each overlay text callback. While it is true,
     * every visibility request hides the panel.
     */
    var retryDismissed: Boolean = false

    fun onRetryClicked(view: View?) {
        // The restart is wrapped between the click-reporting calls. startAuthPlay is skipped when
        // there is no player service.
        EventCollector.getInstance().onViewClickedBefore(view)
        playerService?.startAuthPlay()
        EventCollector.getInstance().onViewClicked(view)
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        retryComponent = componentFactory.get(PlayerErrorRetryComponent::class.java)
            .bindView(activity.findViewById<View?>(R.id.play_error_retry_container))
            .build() as PlayerErrorRetryComponent?
        if (retryComponent != null) {
            retryComponent!!.setRetryClickListener(View.OnClickListener { v: View? ->
                this.onRetryClicked(
                    v
                )
            })
        }
        eventBus().subscribe(
            PlayerErrorRetryEvent::class.java
        ) { event: PlayerErrorRetryEvent? ->
            this.onPlayerErrorRetryEvent(
                context,
                event
            )
        }
        eventBus().subscribe(
            ShowLiveOverEvent::class.java
        ) { event: ShowLiveOverEvent? -> this.onShowLiveOverEvent(event) }

        val multiPlayController = playerService?.overlay
        if (multiPlayController != null) {
            multiPlayController.setOnTextListener { _: String ->
                retryDismissed = multiPlayController.isShowing()
                // When the overlay stops showing, the flag clears but the panel is not shown again
                // until the next retry event.
                if (retryDismissed) {
                    updateRetryVisibility(false)
                }
            }
        }
    }

    fun onPlayerErrorRetryEvent(context: Context?, event: PlayerErrorRetryEvent?) {
        // Without a context the event is ignored and visibility stays as it was.
        if (context == null) {
            return
        }
        // A null event counts as a request to hide.
        updateRetryVisibility(if (event == null) false else event.show)
    }

    fun onShowLiveOverEvent(event: ShowLiveOverEvent?) {
        updateRetryVisibility(false)
    }

    override fun setTopPadding(left: Int, top: Int, right: Int) {
        super.setTopPadding(left, top, right)
        if (this.retryComponent != null) {
            this.retryComponent!!.setMargins(left, top, right)
        }
    }

    fun isNewsRoom(): Boolean {
        val newsRoomInfoData = guestUseCase.getNewsRoomInfo()
        return newsRoomInfoData != null && NewsRoomInfoHelper.isRoseLive(newsRoomInfoData)
    }

    /**
     * If dismissed, hide. If not a news room, leave the panel unchanged. If show is true and the
     * player is in ERROR, show. Otherwise hide. For example, show=true while the player is PLAYING
     * hides the panel.
     */
    fun updateRetryVisibility(show: Boolean) {
        if (retryDismissed) {
            if (this.retryComponent != null) {
                this.retryComponent!!.hide()
            }
            return
        }
        if (isNewsRoom()) {
            if (show) {
                val ps = playerService?.playerState
                if (ps == PlayerState.ERROR) {
                    if (this.retryComponent != null) {
                        this.retryComponent!!.show()
                    }
                    return
                }
            }

            if (this.retryComponent != null) {
                this.retryComponent!!.hide()
            }
        }
    }
}
