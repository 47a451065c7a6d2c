/*
 * Tells single taps on the player apart from double taps, using PlayerTouchEvents from the event
 * bus. Each release cancels any pending single-tap action. A release more than doubleClickInterval
 * after the previous one schedules AccessoryVisibilityClickEvent to post later. A quicker release
 * that stays within touchSlop of its press posts DoubleClickEvent instead, when
 * HeartClickPrefs.isScreenHeartEnabled is true. The observer is attached on room entry and
 * detached on destroy.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.view.MotionEvent
import androidx.lifecycle.Observer
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.pages.room.events.AccessoryVisibilityClickEvent
import com.tencent.ilive.pages.room.events.DoubleClickEvent
import com.tencent.ilive.pages.room.events.PlayerTouchEvent
import com.tencent.news.task.entry.TaskBridge
import kotlin.math.abs

class PlayerTouchEventModule : RoomBizModule() {
    @JvmField
    var downX = 0f
    @JvmField
    var downY = 0f
    /**
     * Largest movement, in the MotionEvent's coordinate units, allowed between press and release
     * for a double tap.
     */
    @JvmField
    var touchSlop = 100
    @JvmField
    var awaitingDoubleClick = false
    @JvmField
    var lastClickTime = 0L
    @JvmField
    var doubleClickInterval = 250L
    lateinit var singleClickRunnable: Runnable
    lateinit var touchEventObserver: Observer<PlayerTouchEvent>

    init {
        singleClickRunnable = Runnable { postAccessoryClick() }
        touchEventObserver = Observer { event ->
            val motionEvent = event?.motionEvent ?: return@Observer
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = motionEvent.x
                    downY = motionEvent.y
                    awaitingDoubleClick = true
                }
                MotionEvent.ACTION_UP -> {
                    // A first tap is delayed so that a second tap within the interval counts as a double click
                    TaskBridge.getDispatcher().removeCallbacks(singleClickRunnable)
                    // Example: a first release at t=0 schedules the single tap for t=260. A second
                    // release at t=200 has already cancelled it above, and since 200 is not over
                    // 250 it takes the double-tap branch.
                    if (System.currentTimeMillis() - lastClickTime > doubleClickInterval) {
                        scheduleSingleClick()
                        lastClickTime = System.currentTimeMillis()
                    } else {
                        lastClickTime = System.currentTimeMillis()
                        // The distance is measured from this tap's own press, not from the first
                        // tap's.
                        if (abs(motionEvent.x - downX) <= touchSlop && abs(motionEvent.y - downY) <= touchSlop) {
                            if (awaitingDoubleClick) {
                                awaitingDoubleClick = false
                                if (HeartClickPrefs.isScreenHeartEnabled) {
                                    eventBus.post(DoubleClickEvent(motionEvent.x, motionEvent.y))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterTouchObserver()
    }

    override fun onEnterRoom(isOutEnter: Boolean) {
        super.onEnterRoom(isOutEnter)
        registerTouchObserver()
    }

    fun postAccessoryClick() {
        eventBus.post(AccessoryVisibilityClickEvent())
    }

    fun registerTouchObserver() {
        eventBus.observe(PlayerTouchEvent::class.java, touchEventObserver)
    }

    fun unregisterTouchObserver() {
        eventBus.removeObserver(PlayerTouchEvent::class.java, touchEventObserver)
    }

    fun scheduleSingleClick() {
        // The extra 10 ms makes the single tap fire only after the double-tap window has closed.
        TaskBridge.getDispatcher().postDelayed(singleClickRunnable, doubleClickInterval + 10)
    }
}
