/*
 * Drives the thin timer progress bar and full seek bar shown over a short video, and relays player
 * events to a seek bar controller. The constructor inflates the layout and hands the control-panel
 * stub, timer bar, seek bar and divider to that controller. Playback state comes in through
 * onEvent and the video lifecycle callbacks, which move, start, stop or rewind the timer bar.
 * setData binds each new item to the controller and publishes the controller's progress helper and
 * this view through the event dispatcher. It also attaches a listener that hides the page while
 * the user drags the seek bar.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.tencent.news.ads.webview.config.AdSwitchConfig
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.postDelayed
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.createEvent
import com.tencent.news.handy.event.createEventWithData
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as ShortVideoContainerContract
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.widget.seek.ShortVideoSeekBarController
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.transition.CareVideoPageState
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.res.ResIds
import com.tencent.news.video.VideoLayoutIds
import com.tencent.news.widget.TimerProgressBar
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.jvm.JvmOverloads
import org.json.JSONObject

class CareVideoProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ShortVideoItemView {

    /**
     * Set only in setEventDispatcher, when the dispatcher's component type accepts this view; it
     * stays null until then, and every outgoing event is dispatched with this value.
     */
    private var eventDispatcher: EventDispatcher2<ShortVideoItemView>? = null

    /**
     * The lazy lookups resolve only after inflation, because the init block inflates the layout
     * before it first reads progressBar.
     */
    private val progressBar: TimerProgressBar by lazy {
        findViewById<TimerProgressBar>(ShortVideoIds.progressBar)
    }

    /**
     * Fed play durations by onProgress and the current item by setData, and it works on the timer
     * bar.
     */
    private val visibilityDelegate: ShortVideoAutoHideController by lazy {
        ShortVideoAutoHideController(progressBar)
    }

    val seekBar: SeekBar by lazy {
        findViewById<SeekBar>(ResIds.seekBar)
    }

    private val divider: View by lazy {
        findViewById<View>(ShortVideoIds.divider)
    }

    /**
     * Read by the seek listener to find the CareVideoPageState behaviour; with no handler,
     * dragging changes no page state.
     */
    private var operatorHandler: VideoPageHost? = null

    /**
     * Property initialisers run before init, so the controller exists when init wires views into
     * it; its resume callback asks the page to play through the dispatcher.
     */
    val expSeekBarController: ShortVideoSeekBarController = CareSeekBarController(
        onProgressChanged = this::handleOnProgressChanged,
        onResumePlay = {
            dispatchEvent(createEvent("event_id_play_video"), eventDispatcher)
        }
    )

    /**
     * Set on completion so the next start rewinds the bar to zero; cleared by that start and by
     * reset.
     */
    private var isComplete = false

    private var item: Item? = null

    init {
        LayoutInflater.from(context).inflate(ShortVideoLayouts.careVideoProgressBar, this, true)
        expSeekBarController.setStubView(findViewById<ViewStub>(ShortVideoIds.controlPanelStub))
        expSeekBarController.bindProgressBar(progressBar, visibilityDelegate)
        expSeekBarController.setFullSeekBar(seekBar)
        expSeekBarController.setTipView(divider)
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Moves the bar only while seeking, as a ratio; for example position 30000 and duration 120000
     * give 0.25. A zero or negative duration yields 0f rather than dividing by zero.
     */
    private fun handleOnProgressChanged(position: Long, duration: Long, isSeeking: Boolean) {
        if (!isSeeking) return
        val progress = if (duration > 0) {
            (position.toFloat() / duration)
        } else 0f
        progressBar.moveTo(progress)
    }

    /**
     * Lazy so the same listener instance is removed and re-added on each setData.
     */
    private val seekListener: SeekBar.OnSeekBarChangeListener by lazy {
        object : SeekBar.OnSeekBarChangeListener {

            /**
             * Read again on each access, so it follows the handler current at drag time.
             */
            private val behavior: CareVideoPageState?
                get() = operatorHandler?.getBehavior(CareVideoPageState::class.java)

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Hides the page for the whole drag.
                behavior?.pageHidden = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The EventCollector calls bracket the page-state restore on release.
                EventCollector.getInstance().onStopTrackingTouchBefore(seekBar)
                behavior?.pageHidden = false
                EventCollector.getInstance().onStopTrackingTouch(seekBar)
            }
        }
    }

    private fun onProgress(position: Long, duration: Long) {
        // The duration goes to the auto-hide controller before the bar itself is updated.
        visibilityDelegate.onPlayProgress(duration)
        progressBar.setProgress(position, duration)
    }

    private fun onToggle(isPlay: Boolean) {
        // A false flag switches to the full bar; a true flag shows the pause bar.
        if (!isPlay) {
            expSeekBarController.switchToFullBar()
        } else {
            expSeekBarController.showPauseBar()
        }
    }

    fun bindHideViews(views: ArrayList<View>) {
        expSeekBarController.setControlViews(views)
    }

    /**
     * Both attach and detach reset the bar and the completion flag, so a reused view starts from a
     * clean state.
     */
    override fun attachToPager() {
        super.attachToPager()
        reset()
    }

    override fun detachToPager() {
        super.detachToPager()
        reset()
    }

    override fun attachContainerContract(contract: ShortVideoContainerContract?) {
        super.attachContainerContract(contract)
    }

    override fun onCpError(
        isListEmpty: Boolean,
        item: Item,
        txt: String?,
        errorCode: Int,
        jumpType: Int,
        isShow: Boolean,
        onLeftClick: View.OnClickListener?,
        onCenterClick: View.OnClickListener?,
        onRightClick: View.OnClickListener?,
        onBottomClick: View.OnClickListener?
    ) {
        super.onCpError(isListEmpty, item, txt, errorCode, jumpType, isShow, onLeftClick, onCenterClick, onRightClick, onBottomClick)
    }

    override fun onCardDraw() {
        super.onCardDraw()
    }

    override fun updateItem(newItem: Item) {
        super.updateItem(newItem)
    }

    override fun updatePosition(newPosition: Int) {
        super.updatePosition(newPosition)
    }

    override fun onVideoStart() {
        // After a completed run the bar is rewound before it is restarted; otherwise it simply
        // resumes from where it stopped.
        if (isComplete) {
            progressBar.setProgress(0)
            isComplete = false
        }
        progressBar.start()
    }

    override fun onVideoPause() {
        progressBar.stop()
    }

    override fun onVideoComplete(isOnly: Boolean) {
        super.onVideoComplete(isOnly)
        // The rewind is deferred to the next onVideoStart rather than done here.
        isComplete = true
    }

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onActivityKeyDown(keyCode, event)
    }

    override fun performDoubleTap(x: Float, y: Float) {
        super.performDoubleTap(x, y)
    }

    override fun performSingleTap() {
        super.performSingleTap()
    }

    override fun isInLongPressState(): Boolean {
        return super.isInLongPressState()
    }

    override fun onTouchEventCancel() {
        super.onTouchEventCancel()
    }

    override fun onTouchEventDown(ev: MotionEvent, videoUiContext: VideoUiContext?) {
        super.onTouchEventDown(ev, videoUiContext)
    }

    override fun onTouchEventUp(): Boolean {
        return super.onTouchEventUp()
    }

    override fun onPullLeft(offset: Float) {
        super.onPullLeft(offset)
    }

    override fun dismissInScreen(dismiss: Boolean) {
        super.dismissInScreen(dismiss)
        // Tells listeners to unbind the progress helper that setData bound, then drops back to the
        // small bar.
        expSeekBarController.getProgressHelper()?.let {
            dispatchEvent(createEventWithData("event_id_unbind_widget", it), eventDispatcher)
        }
        expSeekBarController.showSmallBarMode()
    }

    override fun onVideoPrepared() {
        super.onVideoPrepared()
    }

    override fun onVideoStartRender() {
        super.onVideoStartRender()
    }

    override fun onVideoStop(level1Type: Int, level2Type: Int, errorInfo: String?) {
        super.onVideoStop(level1Type, level2Type, errorInfo)
    }

    override fun release() {
        super.release()
    }

    override fun showInScreen() {
        super.showInScreen()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onAndroidNActivityLeave() {
        super.onAndroidNActivityLeave()
    }

    override fun onBack(): Boolean {
        return super.onBack()
    }

    override fun attachVideoContainer() {
        super.attachVideoContainer()
    }

    override fun onEvent(handy: HandyEvent<*>) {
        super.onEvent(handy)
        when (handy.identifier) {
            "event_id_progress_update" -> {
                // Assumes JSONObject data; optLong reads missing keys as 0.
                val data = handy.data as JSONObject
                onProgress(data.optLong("data_id_position"), data.optLong("data_id_duration"))
            }
            "event_id_toggle_play" -> {
                // A hard cast, so data that is not a Boolean throws.
                onToggle(handy.data as Boolean)
            }
            "event_id_progress_sync" -> {
                // Each missing or wrongly typed part of the pair makes the event a silent no-op.
                val pair = handy.data as? Pair<*, *> ?: return
                val position = pair.first as Long? ?: return
                val duration = pair.second as Long? ?: return
                // Applied 100 ms later; it updates progress and also forces a seek-style move of
                // the bar.
                postDelayed({
                    onProgress(position, duration)
                    handleOnProgressChanged(position, duration, true)
                }, 100L)
            }
        }
    }

    override fun onHideByTabChange() {
        super.onHideByTabChange()
    }

    /**
     * Clears the bar and the completion flag, so a later start won't rewind again.
     */
    fun reset() {
        progressBar.reset()
        isComplete = false
    }

    override fun setData(data: Item, position: Int, tabId: String) {
        // Compared with Item equality; the result tells the bar reset whether the item changed.
        val isDifferentItem = data != item
        item = data
        progressBar.reset(false, isDifferentItem)

        // The ad progress-bar switch counts only when the new animation style is off.
        var advertBarEnabled = false
        if (!AdSwitchConfig.isEnableNewAnimStyle) {
            advertBarEnabled = AdSwitchConfig.isEnableShowProgressBar
        }
        // Bar mode is off only for adverts without an enabled bar. For example, an advert under
        // the new animation style gets false, while a non-advert always gets true.
        val showBarMode = !(data.isAdvert && !advertBarEnabled)

        expSeekBarController.bind(data, tabId, showBarMode)
        val progressController = expSeekBarController.getProgressHelper()
        progressController?.let {
            // Listeners are told to bind the controller's helper, which dismissInScreen later
            // unbinds.
            dispatchEvent(createEventWithData("event_id_bind_widget", it), eventDispatcher)
            // The seek listener is removed first so a rebind registers it only once; page hiding
            // on drag depends on it.
            it.removeSeekBarChangeListener(seekListener)
            it.addSeekBarChangeListener(seekListener)
        }

        // Publishes this view itself so other components can reach the bar.
        dispatchEvent(createEventWithData("event_id_bind_progress", this), eventDispatcher)
        progressBar.setThumb(ContextCompat.getDrawable(context, VideoLayoutIds.video_gesture_layout))
        visibilityDelegate.bindItem(data)
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        super.setEventDispatcher(dispatcher)
        // The unchecked cast is guarded by the component-type check; a dispatcher for another type
        // is ignored here.
        if (dispatcher.getComponentType().isInstance(this)) {
            eventDispatcher = dispatcher as EventDispatcher2<ShortVideoItemView>
        }
    }

    override fun setPageOperatorHandler(handler: VideoPageHost?) {
        super.setPageOperatorHandler(handler)
        operatorHandler = handler
    }

    /**
     * Reports that controls can always be shown.
     */
    class CareSeekBarController(
        onProgressChanged: (position: Long, duration: Long, fromUser: Boolean) -> Unit,
        onResumePlay: () -> Unit
    ) : ShortVideoSeekBarController(onProgressChanged, onResumePlay, true) {
        override fun canShowControls(): Boolean {
            return true
        }
    }
}
