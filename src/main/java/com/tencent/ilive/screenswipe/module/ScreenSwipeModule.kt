/*
 * Ties screen swiping in the room to its views and events. onCreate finds the hint and mask
 * containers, builds a SwipeScreenController over the hint and swipe containers, subscribes to
 * ScreenSwipeClickEvent on the RxBus and listens for swipe state changes. A click event records
 * the swiped flag in room state and hides or shows the screen, while a swipe state change shows or
 * hides the hint and mask. onDestroy ends the subscription. Losing visibility while swiped
 * publishes an unswipe event that runs back through the same subscriber.
 */
package com.tencent.ilive.screenswipe.module

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.ilive.audiencepages.room.events.ScreenSwipeClickEvent
import com.tencent.ilive.live_base.LiveBaseIds
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.pages.room.events.LuxuryGiftCancelEvent
import com.tencent.ilive.screenswipe.control.SwipeScreenControl
import com.tencent.ilive.screenswipe.control.SwipeScreenController
import com.tencent.livesdk.minisdkdepend.MiniSdkIds
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.rx.RxBus
import rx.Subscription

open class ScreenSwipeModule : RoomBizModule() {
    /**
     * Shown when a swipe or restore starts and hidden when a swipe ends; it is also handed to the
     * controller as its hint view.
     */
    @JvmField
    var hintContainer: ViewGroup? = null

    @JvmField
    var maskContainer: ViewGroup? = null

    /**
     * Created in onCreate and null before that, so the null-safe calls on it do nothing until
     * then.
     */
    @JvmField
    var swipeControl: SwipeScreenControl? = null

    /**
     * Kept so that onDestroy can unsubscribe from the RxBus stream.
     */
    @JvmField
    var clickSubscription: Subscription? = null

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(13804, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun onCreate(context: Context) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(13804, 10.toShort())
        if (redirector !=
            null
        ) {
            redirector.redirect(10.toShort(), this, context)
            return
        }
        super.onCreate(context)
        hintContainer = rootView?.findViewById<ViewGroup>(MiniSdkIds.hintContainer)
        maskContainer = rootView?.findViewById<ViewGroup>(LiveBaseIds.maskContainer)
        swipeControl = SwipeScreenController()
        // The controller receives its containers before the listener is attached; rootView!!
        // throws if rootView is still null here.
        swipeControl!!.setContainer(hintContainer, rootView!!.findViewById<ViewGroup>(LiveBaseIds.swipeContainer))
        // Inside this lambda, this is the module, so the redirector receives the module together
        // with the event.
        clickSubscription =
            RxBus.getDefault().toObservable(
                ScreenSwipeClickEvent::class.java,
            ).subscribe { screenSwipeClickEvent ->
                val clickRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(13804, 16.toShort())
                if (clickRedirector != null) {
                    clickRedirector.redirect(16.toShort(), this, screenSwipeClickEvent)
                    return@subscribe
                }
                // Room state is updated before the screen changes; onVisibleToUser later reads
                // this flag to decide whether to restore.
                getRoomBizContext().getRoomState().swiped = screenSwipeClickEvent?.swiped ?: false
                if (screenSwipeClickEvent.swiped) {
                    swipeControl?.hideScreen()
                    // Only a swipe that hides the screen posts LuxuryGiftCancelEvent; restoring
                    // the screen posts nothing.
                    getEvent().post(
                        LuxuryGiftCancelEvent(),
                    )
                } else {
                    swipeControl?.showScreen()
                }
            }
        swipeControl?.setListener(
            object : SwipeScreenControl.Listener {
                override fun onStateChanged(state: SwipeScreenControl.State) {
                    val stateRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(13804, 17.toShort())
                    if (stateRedirector != null) {
                        // this@ScreenSwipeModule passes the module, not the anonymous listener, to
                        // the redirector.
                        stateRedirector.redirect(17.toShort(), this@ScreenSwipeModule, state)
                        return
                    }
                    handleSwipeState(state)
                }
            },
        )
    }

    override fun onDestroy() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(13804, 15.toShort())
        if (redirector !=
            null
        ) {
            redirector.redirect(15.toShort(), this)
            return
        }
        super.onDestroy()
        // Without this, the RxBus subscriber would keep receiving click events after the module is
        // destroyed.
        clickSubscription?.unsubscribe()
    }

    override fun onVisibleToUser(isVisible: Boolean) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(13804, 14.toShort())
        if (redirector !=
            null
        ) {
            redirector.redirect(14.toShort(), this, isVisible)
            return
        }
        super.onVisibleToUser(isVisible)
        // Example: the room is swiped and the module becomes hidden, so an event with swiped=false
        // is published; the subscriber then sets room state to false and calls showScreen. If the
        // room is not swiped, or the module becomes visible, nothing is published.
        if (!isVisible && getRoomBizContext().getRoomState().swiped) {
            val screenSwipeClickEvent = ScreenSwipeClickEvent()
            screenSwipeClickEvent.swiped = false
            RxBus.getDefault().publish(screenSwipeClickEvent)
        }
    }

    /**
     * 处理滑屏事件
     *
     * @param state 状态
     */
    fun handleSwipeState(state: SwipeScreenControl.State?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(13804, 11.toShort())
        if (redirector !=
            null
        ) {
            redirector.redirect(11.toShort(), this, state)
            return
        }
        // START_RESTORE and START_SWIPE make hint and mask visible, and END_SWIPE sets them GONE;
        // any other state, or null, changes nothing.
        when (state) {
            SwipeScreenControl.State.START_RESTORE, SwipeScreenControl.State.START_SWIPE -> showViews()
            SwipeScreenControl.State.END_SWIPE -> hideViews()
            else -> {}
        }
    }

    fun showViews() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(13804, 12.toShort())
        if (redirector !=
            null
        ) {
            redirector.redirect(12.toShort(), this)
            return
        }
        hintContainer?.visibility = View.VISIBLE
        maskContainer?.visibility = View.VISIBLE
    }

    fun hideViews() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(13804, 13.toShort())
        if (redirector !=
            null
        ) {
            redirector.redirect(13.toShort(), this)
            return
        }
        hintContainer?.visibility = View.GONE
        maskContainer?.visibility = View.GONE
    }
}
