/*
 * Controls when the player's accessory overlay shows or hides, fading the content view's alpha
 * over 500 ms; the accessory component is shown when a fade-in starts and reset when a fade-out
 * ends. Click, visibility-control and player-data events from the event bus, plus player lifecycle
 * callbacks, all lead into showWithAnimation, hideWithAnimation or hideImmediately. A delayed
 * runnable on the TaskBridge dispatcher hides the overlay some time after it is shown, and each
 * show or hide cancels any pending runnable first. onInit must run before any event arrives,
 * because it captures the content view that the animations fade.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Observer
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseAccessoryModule
import com.tencent.ilive.pages.room.events.AccessoryVisibilityClickEvent
import com.tencent.ilive.pages.room.events.LiveAccessoryClickType
import com.tencent.ilive.pages.room.events.PlayerDataParamsUpdateEvent
import com.tencent.ilive.pages.room.events.VideoAccessoryVisibilityCtlEvent
import com.tencent.ilive.pages.room.events.VideoAccessoryVisibilityEvent
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayerState
import com.tencent.news.task.entry.TaskBridge

class AccessoryVisibilityModule : BaseAccessoryModule() {

    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    private val animDuration = 500L
    /**
     * 500 + 3000 = 3500 ms, so after a 500 ms fade-in the overlay stays fully shown for about 3 s
     * before the auto-hide fade begins.
     */
    private val hideDelay: Long = animDuration + 3000

    private var accessoryView: View? = null
    /**
     * The intended state, set at the start of each show or hide before its animation runs, so a
     * toggle reads the target state rather than the current alpha.
     */
    private var visible = false

    fun cancelHideDelay() {
        TaskBridge.getDispatcher().removeCallbacks(hideRunnable)
    }

    fun scheduleHideDelay() {
        TaskBridge.getDispatcher().postDelayed(hideRunnable, hideDelay)
    }


    /**
     * The overlay may appear only in non-portrait rooms and only when the player is not in an ad,
     * locked, paused or idle; a null playerService passes all four player checks, since null !=
     * true.
     */
    private fun canShowAccessory(): Boolean {
        return !NewsRoomInfoHelper.isPortraitVideo(guestUseCase.getNewsRoomInfo()) &&
                ((playerService?.isPlayingAD != true) &&
                        (playerService?.isLocked != true) &&
                        (playerService?.isPaused != true) &&
                        (playerService?.playerState != PlayerState.IDLE))
    }


    override fun onInit(controller: PlayerAccessory) {
        super.onInit(controller)
        this.accessoryView = controller.contentView

        getEventBus().observe(
            AccessoryVisibilityClickEvent::class.java, clickObserver)


        getEventBus().observe(
            VideoAccessoryVisibilityCtlEvent::class.java, visibilityObserver)

        // Any player data update drops the overlay at once, with no fade.
        getEventBus().observe(
            PlayerDataParamsUpdateEvent::class.java, Observer { hideImmediately() })

        // 多路播放回调时，若其正在展示，则立即隐藏配件
        val multiPlayController = playerService?.overlay
        multiPlayController?.setOnTextListener {
            if (multiPlayController.isShowing()) {
                hideImmediately()
            }
        }
    }

    private val hideRunnable = Runnable {
        hideWithAnimation()
    }


    private val clickObserver = Observer<AccessoryVisibilityClickEvent> {
        handleAccessoryClick(it)
    }

    private val visibilityObserver = Observer<VideoAccessoryVisibilityCtlEvent> {
        if (it.show) {
            showWithAnimation()
        } else {
            hideWithAnimation()
        }
    }
    private fun toggleVisibility() {
        if (visible) {
            hideWithAnimation()
        } else {
            // Only showing is gated by canShowAccessory, so a visible overlay can always be
            // dismissed.
            if (canShowAccessory().not()) {
                return
            }
            // 显示
            showWithAnimation()
            // Auto-hide is armed only once isPrepared() is true; otherwise the overlay stays until
            // another event hides it.
            if (isPrepared()) {
                scheduleHideDelay()
            }
        }
    }

    private fun hideImmediately() {
        // 直接取消动画并隐藏
        showAnimator?.cancel()
        hideAnimator?.cancel()
        cancelHideDelay()
        // Alpha is left wherever the cancelled animator stopped, and the next fade-in starts from
        // that value.
        hide()
    }

    private fun scheduleAutoHide() {
        if (!isPrepared()) {
            return
        }
        // Cancelling first restarts the 3.5 s countdown from now instead of queueing a second
        // callback.
        cancelHideDelay()
        scheduleHideDelay()
    }

    private fun handleAccessoryClick(event: AccessoryVisibilityClickEvent) {
        when (event.type) {
            LiveAccessoryClickType.TYPE_CLICK_ACCESSORY -> {
                // 点了其他的按钮，稍微多显示一段时间
                scheduleAutoHide()
            }
            LiveAccessoryClickType.TYPE_CLICK_PANEL_OPEN -> {
                // 面板打开，直接隐藏
                hideWithAnimation()
            }
            else -> {
                toggleVisibility()
            }
        }
    }

    fun hideWithAnimation() {
        this.visible = false
        getEventBus().post(VideoAccessoryVisibilityEvent(false))
        cancelHideDelay()
        // The flag and the event are still updated when there is no view; only the animation is
        // skipped.
        val view = accessoryView ?: return
        // Cancelling the opposite fade keeps two animators from writing alpha at once; the new
        // fade starts from the current alpha, for example 0.4 to 0, and still lasts the full 500
        // ms.
        showAnimator?.cancel()
        ValueAnimator.ofFloat(view.alpha, 0f).apply {
            duration = animDuration
            addUpdateListener {
                applyFadeOut(view, it)
            }
            addListener(object : AnimatorListenerAdapter() {
                // 隐藏时：在动画结束的时候，才是真正执行隐藏
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // On Android, cancelling a running animator also fires onAnimationEnd, so this
                    // reset also runs when showWithAnimation or hideImmediately cancels this fade.
                    getAccessoryComponent()?.reset()
                }
            })
            start()
            hideAnimator = this
        }
    }

    // 配件消失
    fun hide() {
        getAccessoryComponent()?.reset()
    }

    fun showWithAnimation() {
        this.visible = true
        getEventBus().post(VideoAccessoryVisibilityEvent(true))
        cancelHideDelay()
        val view = accessoryView ?: return
        hideAnimator?.cancel()
        ValueAnimator.ofFloat(view.alpha, 1f).apply {
            duration = animDuration
            addUpdateListener {
                applyFadeIn(view, it)
            }
            addListener(object : AnimatorListenerAdapter() {
                // 显示时：在动画开始的时候，就执行显示逻辑
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Showing at fade start makes the content present while alpha rises from its
                    // start value.
                    getAccessoryComponent()?.show()
                }
            })
            start()
            showAnimator = this
        }
    }

    override fun onAdPreparing() {
        super.onAdPreparing()
        // Only an overlay marked visible is hidden here, so no redundant hidden event is posted.
        if (visible) {
            hideWithAnimation()
        }
    }

    override fun onPlaying() {
        super.onPlaying()
        if (visible) {
            hideWithAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing shows the overlay without arming auto-hide, so it stays up while paused.
        showWithAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Toggling on resume hides an overlay left up by a pause; if it was hidden,
        // canShowAccessory decides whether it appears.
        toggleVisibility()
    }

    companion object {

        private fun applyFadeIn(view: View, it: ValueAnimator){
            // If animatedValue is not a Float, the view jumps to the fade's end value.
            val progress = it.animatedValue as? Float
            view.alpha = progress ?: 1f
        }
        private fun applyFadeOut(view: View, it: ValueAnimator){
            val progress = it.animatedValue as? Float
            view.alpha = progress ?: 0f
        }
    }
}
