/*
 * Shows a bottom sheet for choosing a playback speed and passes the choice to the video, either
 * through a ViewGroupDispatcher or directly to a ControllerView. show builds the dialog, gives it
 * the dispatcher, player, anchor view and position, and queues it on PopupManager. When the
 * listeners are attached, the current speed is loaded. With a dispatcher, the dialog joins it,
 * sends a request event and gets the answer in onEvent. It leaves the dispatcher again in
 * onDismiss.
 */
package com.tencent.news.kkvideo.shortvideo.longpress

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.handy.dispatcher.HandyComponent
import com.tencent.news.handy.dispatcher.ViewGroupDispatcher
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.createEvent
import com.tencent.news.handy.event.createEventWithData
import com.tencent.news.qnplayer.ui.widget.ControllerView
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds

class FastSpeedDialog : BasePopDialogFragment(), HandyComponent {
    /**
     * When set, speed requests and changes go out as events on this dispatcher, and player is the
     * fallback.
     */
    private var dispatcher: ViewGroupDispatcher? = null
    private var player: ControllerView? = null
    /**
     * Resolved from mRootView on first use, so it must not be read before the content layout
     * exists.
     */
    private val fastSpeedView: FastSpeedChoiceView by lazy {
        mRootView.findViewById<View>(VideoResourceIds.fastSpeedChoiceView) as FastSpeedChoiceView
    }
    private var anchorView: View? = null
    private var position: Int = 0

    companion object {

        fun show(context: Context, dispatcher: ViewGroupDispatcher?, player: ControllerView?, parent: View?, position: Int) {
            val dialog = FastSpeedDialog()
            dialog.dispatcher = dispatcher
            dialog.anchorView = parent
            dialog.player = player
            dialog.position = position
            // PopupManager decides when the dialog actually appears, using priority 0.
            val item: PopDialogItem = PopDialogItem.Builder(context).setPriority(0).setPopUpView(dialog).build()
            PopupManager.getOrCreate(context).showWithPriority(item)
        }
    }

    override fun enableDTLogicParent(): Boolean {
        return super.enableDTLogicParent()
    }

    override fun getNameTag(): String? {
        return "FastSpeedDialog"
    }

    override fun getContentLayoutId(): Int {
        return VideoResIds.fastSpeedDialogLayout
    }

    override fun initViews() {
    }

    override fun addListeners() {
        fastSpeedView.let {
            it.setDismissAction {
                dismissDialog()
            }
            // Only changes made by the user apply the speed, show the toast and close the dialog;
            // other changes are ignored.
            it.setSpeedChangeAction { speed: Float, fromUser: Boolean ->
                if (fromUser) {
                    applySpeed(speed)
                    SpeedViewHelper.showSpeedToast(speed)
                    dismissDialog()
                }
            }
        }
        loadInitialSpeed()
    }

    override fun bindData() {
        super.bindData()
        reportPanelExposure()
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = getDialog() ?: return
        val window: Window = dialog.window ?: return
        val attributes: WindowManager.LayoutParams = window.attributes
        // The window is full width (MATCH_PARENT), as tall as its content (WRAP_CONTENT) and
        // pinned to the bottom (Gravity.BOTTOM).
        attributes.width = -1
        attributes.height = -2
        attributes.gravity = 80
        window.attributes = attributes
        window.setWindowAnimations(ResourceIdSubset.dialogSlideAnimation)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Leaves the dispatcher that loadInitialSpeed joined, so a closed dialog gets no more
        // events.
        dispatcher?.let {
            it.removeComponent(this)
        }
    }

    override fun onEvent(event: HandyEvent<*>) {
        if (event.identifier == "event_id_get_fast_speed_rsp") {
            // A missing or non-Float payload falls back to 1.0f.
            fastSpeedView.setInitialSpeed((event.data as? Float) ?: 1.0f)
        }
    }

    // Sends the speed through the event dispatcher when present, otherwise sets it on the player directly.
    private fun applySpeed(speed: Float) {
        dispatcher?.let {
            it.sendEvent(createEventWithData("event_id_fast_speed", speed))
        } ?: player?.let {
            it.speed = speed
        }
    }

    // Requests the current speed through the dispatcher (answered in onEvent), or reads it from the player.
    private fun loadInitialSpeed() {
        dispatcher?.let {
            // The dialog joins the dispatcher before sending the request, so the response event
            // can reach onEvent.
            it.addComponent(this)
            it.sendEvent(createEvent("event_id_get_fast_speed_req"))
        } ?: player?.let {
            fastSpeedView.setInitialSpeed(it.speed)
        }
    }

    private fun reportPanelExposure() {
        // The anchor is set as logic parent first, so the panel exposure is reported under it.
        ElementReporter.setLogicParent(mRootView, anchorView)
        mRootView.reportExposureOnce("em_video_panel", true)
    }

    override fun enableRealShow(): Boolean {
        return true
    }
}
