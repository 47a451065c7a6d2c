/*
 * Shows a landing page as an overlay whose view reports each listener event to its own base
 * handling and then, through the dialog, to the caller's listener. The dialog implements
 * LandingPageListener by delegating every call to the given listener, and hands itself to the view
 * as the forwarding target. An event therefore travels from the view's base class to the dialog
 * and then to the listener. The view and the window manager are both created lazily on first
 * access. Touches in the view's bottom padding are re-dispatched to the hosting Activity.
 */
package com.tencent.ams.dynamicwidget.landingpage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.WindowManager
import com.tencent.ams.dynamicwidget.data.AdInfo
import com.tencent.ams.dynamicwidget.utils.WidgetThreadUtils

/**
 * 落地页浮层弹窗
 */
open class LandingPageDialog(private val context: Context,
                             adInfo: AdInfo,
                             private val listener: LandingPageListener) : LandingPageListener by

listener {

    /**
     * An Activity context supplies its own window manager, and any other context falls back to the
     * application context's window service; this is resolved once, on first access.
     */
    private val windowManager by lazy {
        if (context is Activity) {
            context.windowManager
        } else {
            context.applicationContext.getSystemService(
                    Context.WINDOW_SERVICE) as WindowManager
        }
    }
    /**
     * Passing the dialog as the forwarding target is what routes view events into the delegated
     * listener.
     */
    private val landingPageView by lazy {
        TransmitLandingPageView(context, adInfo, this)
    }

    /**
     * 底部留白区域的touch事件透传给所在Activity
     */
    @SuppressLint("ViewConstructor")
    class TransmitLandingPageView(context: Context, adInfo: AdInfo,
                                  private val transmitEvent: LandingPageListener?) :
            LandingPageView(context, adInfo, false) {

        /**
         * Runs after transmitEvent is assigned, because Kotlin sets constructor properties before
         * the class body's init blocks, so callbacks fired during creation can already be
         * forwarded.
         */
        init {
            initAndCreate()
        }

        /**
         * Every override here follows the same order: the base view handles the event first, then
         * it is forwarded; with a null transmitEvent only the base handling happens.
         */
        override fun onAdClick(x: Float, y: Float) {
            super.onAdClick(x, y)
            transmitEvent?.onAdClick(x, y)
        }

        override fun onAdClose(x: Float, y: Float, clickId: Int) {
            super.onAdClose(x, y, clickId)
            transmitEvent?.onAdClose(x, y, clickId)
        }

        override fun onEngineLoadFinish(id: String?, adInfo: AdInfo?, duration: Long) {
            super.onEngineLoadFinish(id, adInfo, duration)
            transmitEvent?.onEngineLoadFinish(id, adInfo, duration)
        }

        override fun onEngineLoadStart(id: String?, adInfo: AdInfo?) {
            super.onEngineLoadStart(id, adInfo)
            transmitEvent?.onEngineLoadStart(id, adInfo)
        }

        override fun onEngineNotReady(id: String?, adInfo: AdInfo?, duration: Long, reason: Int) {
            super.onEngineNotReady(id, adInfo, duration, reason)
            transmitEvent?.onEngineNotReady(id, adInfo, duration, reason)
        }

        override fun onJsRuntimeError(id: String?, adInfo: AdInfo?, message: String?) {
            super.onJsRuntimeError(id, adInfo, message)
            transmitEvent?.onJsRuntimeError(id, adInfo, message)
        }

        override fun onLandingPageWillShow() {
            super.onLandingPageWillShow()
            transmitEvent?.onLandingPageWillShow()
        }

        override fun onOriginalExposure(type: Int) {
            super.onOriginalExposure(type)
            transmitEvent?.onOriginalExposure(type)
        }

        override fun onVideoSwitchToFullScreen() {
            super.onVideoSwitchToFullScreen()
            transmitEvent?.onVideoSwitchToFullScreen()
        }

        override fun onVideoSwitchToSmallScreen() {
            super.onVideoSwitchToSmallScreen()
            transmitEvent?.onVideoSwitchToSmallScreen()
        }

        override fun onViewCreateFailed(id: String?, adInfo: AdInfo?, errorCode: Int) {
            super.onViewCreateFailed(id, adInfo, errorCode)
            transmitEvent?.onViewCreateFailed(id, adInfo, errorCode)
        }

        override fun onViewCreateStart(id: String?, adInfo: AdInfo?, type: Long) {
            super.onViewCreateStart(id, adInfo, type)
            transmitEvent?.onViewCreateStart(id, adInfo, type)
        }

        override fun onViewCreateSuccess(id: String?, adInfo: AdInfo?) {
            super.onViewCreateSuccess(id, adInfo)
            transmitEvent?.onViewCreateSuccess(id, adInfo)
        }

        override fun onViewRenderFinish(id: String?, adInfo: AdInfo?) {
            super.onViewRenderFinish(id, adInfo)
            transmitEvent?.onViewRenderFinish(id, adInfo)
        }

        override fun onViewRenderTimeout(id: String?, adInfo: AdInfo?) {
            super.onViewRenderTimeout(id, adInfo)
            transmitEvent?.onViewRenderTimeout(id, adInfo)
        }

        override fun onViewWillShow(id: String?, adInfo: AdInfo?) {
            super.onViewWillShow(id, adInfo)
            transmitEvent?.onViewWillShow(id, adInfo)
        }

        override fun onTouchEvent(event: MotionEvent?): Boolean {
            // Touches below height minus paddingBottom fall in the bottom padding; with height
            // 1000 and paddingBottom 200, a touch at y 850 is forwarded while one at y 700 stays
            // with the view.
            if (event != null && event.y > height - paddingBottom) {
                // The copy uses rawX and rawY, so the Activity receives screen coordinates rather
                // than coordinates local to this view.
                val newEvent =
                        MotionEvent.obtain(event.downTime, event.eventTime, event.action,
                                event.rawX, event.rawY, event.pressure, event.size, event.metaState,
                                event.xPrecision, event.yPrecision, event.deviceId, event.edgeFlags)
                // If no Activity is found for the context, the touch is reported as unhandled and
                // the view's own handling is skipped.
                return WidgetThreadUtils.findActivity(context)?.dispatchTouchEvent(newEvent)
                        ?: false
            }
            return super.onTouchEvent(event)
        }
    }
}
