/*
 * Shows the column detail slide-up panel reached through the /column/detail_panel_page route. It
 * reacts to ColumnPositionEvent broadcasts from the RxBus. A position 1 event plays the panel's
 * show animation once, and a position 2 event shows a discard tip and closes the page once. In
 * onCreate the controller reports whether the page came from a jump page, and that immersive flag
 * turns off light status-bar mode.
 */
package com.tencent.news.tag.biz.column.page

import android.os.Bundle
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.rx.RxBus
import com.tencent.news.tag.biz.column.event.ColumnPositionEvent
import com.tencent.news.tag.module.TagResourceIdsB
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlideUpDownPanelController
import com.tencent.news.ui.slidingpanel.BaseSlidingPanelActivity
import com.tencent.news.utils.tip.ToastHelper2
import rx.Subscription

@LandingPage(path = ["/column/detail_panel_page"])
class ColumnFloatPanelActivity : BaseSlidingPanelActivity() {

    /**
     * Makes sure the position 2 tip and quit happen at most once, even if the event is repeated.
     */
    private var quitRequested = false
    private var isImmersive = false

    /**
     * Stays true until the first position 1 event has been handled.
     */
    private var floatPagePending = true
    /**
     * Subscribes as soon as the instance is constructed, before onCreate, and stays active until
     * onDestroy unsubscribes it.
     */
    private val eventSubscription: Subscription = RxBus.getDefault().toObservable(ColumnPositionEvent::class.java)
            .subscribe { onColumnEvent(it) }

    override fun getPageController(): SlideUpDownPanelController {
        return ColumnFloatPageController(this)
    }

    override fun isStatusBarLightMode(): Boolean {
        if (isImmersive) {
            return false
        }

        return super.isStatusBarLightMode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the controller is not a ColumnFloatPageController, isImmersive stays false and the
        // default status bar mode applies.
        val controller = floatPageController as? ColumnFloatPageController ?: return
        isImmersive = controller.isFromJumpPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        eventSubscription.unsubscribe()
    }

    override fun quitActivity() {
        super.quitActivity()
        // Calls finish only when the base quit has not already started finishing, so finish is not
        // called twice.
        if (!isFinishing) {
            finish()
        }
    }

    private fun onColumnEvent(event: ColumnPositionEvent) {
        // Position 1 is handled only once by the float page controller
        if (event.position == 1 && floatPagePending) {
            floatPagePending = false
            (floatPageController as? ColumnFloatPageController)?.appearAniShowPanel()
        }
        // Position 2 shows a tip and closes the page, only once
        if (event.position == 2 && !quitRequested) {
            quitRequested = true
            ToastHelper2.getInstance().showIfEnabled(context.getString(TagResourceIdsB.tv_key_discard_pay_tips))
            quitActivity()
        }
    }

    companion object
}
