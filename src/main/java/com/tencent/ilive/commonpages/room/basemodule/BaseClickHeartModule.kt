/*
 * Turns double-click events from the room's event bus into heart clicks. The module observes
 * DoubleClickEvent only while it is visible and not hidden. Each event goes to sendHeartClick,
 * which reaches onHeartAnimate only if three checks pass: the screen-heart switch is on,
 * ModelUtils.isTypeZero accepts the player service's params, and room info is present. Screen
 * clicks also record a first-click flag in preferences. Subclasses override sendHeartClick or
 * onHeartAnimate to draw the effect.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context

import androidx.lifecycle.Observer

import com.tencent.falco.utils.PrefsWrapper
import com.tencent.ilive.base.model.ModelUtils
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.pages.room.events.DoubleClickEvent
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer

open class BaseClickHeartModule : RoomBizModule() {

    private var service: NewsVideoPlayer? = null
    /**
     * Assigned in the init block, so it exists before any visibility callback uses it; the same
     * instance must be passed to both subscribe and unsubscribe.
     */
    private lateinit var doubleClickObserver: Observer<DoubleClickEvent?>


    override fun onCreate(context: Context?) {
        super.onCreate(context)
        service = services.getService(NewsVideoPlayer::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeDoubleClick()
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        if (visible) {
            subscribeDoubleClick()
        } else {
            unsubscribeDoubleClick()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            unsubscribeDoubleClick()
        } else {
            subscribeDoubleClick()
        }
    }

    /**
     * Only a FROM_SCREEN click that has not been recorded before writes true under the click key
     * in HeartClickPrefs' named preferences.
     */
    private fun showClickEffect(type: ClickType) {
        if (type != ClickType.FROM_SCREEN) {
            return
        }
        if (HeartClickPrefs.hasClickedBefore(context)) {
            return
        }

        val context = context ?: return
        val prefsWrapper = PrefsWrapper.create(context, HeartClickPrefs.getSpName())
        prefsWrapper?.putBoolean(HeartClickPrefs.getClickKey(), true)
    }


    open fun sendHeartClick(type: ClickType, x: Float, y: Float) {
        if (!HeartClickPrefs.isScreenHeartEnabled) {
            return
        }

        val videoType = service?.params ?: return

        if (!ModelUtils.isTypeZero(videoType)) {
            return
        }

        val roomInfo = guestUseCase?.roomInfo
        if (roomInfo?.info != null) {
            showClickEffect(type)
            onHeartAnimate(x, y)
        }
    }

    open fun onHeartAnimate(x: Float, y: Float) {}

    private fun subscribeDoubleClick() {
        eventBus.subscribe(DoubleClickEvent::class.java, doubleClickObserver)
    }

    private fun unsubscribeDoubleClick() {
        eventBus.unsubscribe(DoubleClickEvent::class.java, doubleClickObserver)
    }


    init {
        doubleClickObserver = Observer {
            // A null event is treated as a click at 0,0.
            sendHeartClick(ClickType.FROM_SCREEN, it?.x ?: 0f, it?.y ?: 0f)
        }
    }
}
