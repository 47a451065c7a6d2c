/*
 * Positions and animates a floating "more live" button and opens or hides the anchor list that the
 * button controls. onCreate inflates the layout from a view stub and builds the list controller.
 * Every later list call goes through that controller and does nothing if the layout was not
 * inflated. A shared MoreLiveState holds whether the button is shown and a bottom offset. The
 * enter-room, show, hide and offset calls update that state and then recompute the button's
 * vertical translation, animating only for show and hide.
 */
package com.tencent.ilive.morelivecomponent

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.falco.base.barrage.model.utils.ChannelUtils
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.falco.utils.HandlerUtils
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.morelivecomponent.list.MoreLiveListController
import com.tencent.ilive.morelivecomponent_interface.AnchorActions
import com.tencent.ilive.morelivecomponent_interface.AnchorListPresenter
import com.tencent.ilive.morelivecomponent_interface.MoreLiveView
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.ilivesdk.roomservice_interface.model.RoomDetail
import com.tencent.livesdk.minisdkdepend.MiniSdkIds
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.toFloatOrZero
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.SLog
import com.tencent.news.windowsize.WindowSizeUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.util.concurrent.TimeUnit

class MoreLiveComponentImpl : UIBaseComponent(), MoreLiveView, HandlerUtils.HandlerTarget {
    private var moreLiveContainer: ViewGroup? = null
    private var moreLiveLayout: RelativeLayout? = null

    private var moreLiveButton: ViewGroup? = null
    private var moreLiveAdapter: AnchorListPresenter? = null
    private var listController: MoreLiveListController? = null
    private var viewStub: ViewStub? = null

    private var newsReporter: AutoReportProxy? = null
    private var currentRoomDetail: RoomDetail? = null
    private var state = MoreLiveState()

    /**
     * 按钮收起时外移的距离(24dp)
     */
    private val foldTransitionDistance by lazy {
        moreLiveLayout?.context?.let { context ->
            moreLiveLayout?.context?.let { ChannelUtils.dipToPx(context, 24) }
        } ?: 0
    }

    /**
     * Posted by scheduleAutoHide and removed in onDestroy, so a pending slide-in does not run
     * after destruction.
     */
    private val autoHideTask = Runnable { startSlideInAnimation() }

    /**
     * Remote-config threshold, 0.6 unless configured, read once per component and used by
     * isNarrowScreen.
     */
    private val moreLiveBtnConflictRatio: Float by lazy {
        RDConfig.getFloat("live_btn_conflict_ratio", 0.6f)
    }

    /**
     * Held so that a new offset change can cancel a running animation before it writes a stale
     * translation.
     */
    private var translationAnimator: ValueAnimator? = null

    override fun onCreate(view: View) {
        super.onCreate(view)

        moreLiveContainer = view.findViewById(MiniSdkIds.moreLiveContainerId)
        // The stub's layout resource is replaced before inflating; if the view under that id is
        // not a ViewStub, the stub and moreLiveLayout both stay null.
        viewStub = view.findViewById<View?>(MoreLiveResIds.moreLiveLayoutResId) as? ViewStub
        viewStub?.layoutResource = MoreLiveLayouts.moreLiveLayoutRes
        moreLiveLayout = viewStub?.inflate() as? RelativeLayout
        moreLiveButton = view.findViewById(MoreLiveResIds.moreLiveBtnResId)

        // Created only when the layout was inflated; it receives whichever presenter
        // setMoreLiveAdapter has already stored, and setMoreLiveAdapter does not forward later
        // presenters to it.
        if (moreLiveLayout != null) listController = MoreLiveListController(view as ViewGroup)
        listController?.setListener(moreLiveAdapter)

        moreLiveButton?.setOnClickListener { view -> onMoreLiveButtonClick(view) }
    }

    override fun onDestroy() {
        super.onDestroy()
        HandlerUtils.removeCallbacks(this, autoHideTask)
    }

    override fun onEnterRoom(roomInfo: NewsRoomInfoData?) {
        // Hidden only when the room both has multiple streams and is pre-live; a null room leaves
        // the button visible, and the offset is applied without animation.
        val isPreLive = roomInfo?.let { NewsRoomInfoHelper.hasMultipleStreams(it) && NewsRoomInfoHelper.isPreLive(it) } ?: false
        state.visible = !isPreLive
        updateLayoutOffset(false)
    }

    override fun setNewsReporter(reporter: AutoReportProxy?) {
        newsReporter = reporter
        // Registers the button with the reporter under the element id em_more_live, and the list
        // controller then gets the same reporter.
        newsReporter?.let { reporter -> reporter.autoReport(moreLiveButton, "em_more_live", true, false) }
        listController?.setAdapterData(reporter)
    }

    override fun isNarrowScreen(): Boolean {
        // With the default threshold 0.6, a ratio of 0.5 counts as narrow and 0.75 does not; the
        // ratio is logged on each call, and each offset update makes one.
        return WindowSizeUtils.getInverseScreenRatio(moreLiveLayout?.context).also {
            SLog.info("MoreLive", "ratioWH:$it")
        } <= moreLiveBtnConflictRatio
    }

    override fun setMoreLiveVisibility(visibility: Int) {
        moreLiveLayout?.visibility = visibility
    }

    override fun setMoreLiveAlpha(alpha: Float) {
        moreLiveLayout?.alpha = alpha
    }

    override fun updateRoomInfo(roomDetail: RoomDetail?) {
        moreLiveAdapter?.onRoomInfoChanged(roomDetail)
        listController?.notifyListener(roomDetail)
    }

    override fun updateListVisibility(isFloatVideoDisplayed: Boolean) {
        // Nothing changes while there is no presenter or while its list holds only placeholders.
        if (moreLiveAdapter == null || moreLiveAdapter!!.isAllPlaceholder) {
            return
        }
        // Without the double negation, this means the list opens only when the floating video is
        // displayed and the container exists and is visible; every other case hides it.
        if (!(!isFloatVideoDisplayed || moreLiveContainer == null || moreLiveContainer!!.visibility != View.VISIBLE)) {
            listController?.initView()
            return
        }
        listController?.hide()
    }

    override fun showList() {
        state.visible = true
        updateLayoutOffset(true)
    }

    override fun hideList() {
        state.visible = false
        updateLayoutOffset(true)
    }

    override fun scheduleAutoHide(delaySec: Int) {
        // Posts the slide-in task on this handler target after five seconds; the task moves the
        // button sideways and does not touch state.visible.
        HandlerUtils.postDelayed(this, autoHideTask, TimeUnit.SECONDS.toMillis(5))
    }

    override fun setBottomOffset(offset: Int) {
        state.offset = offset
        updateLayoutOffset(false)
    }

    /**
     * On a wide screen the offset is 0 and no margin is added, so the button rests at translation
     * 0. On a narrow screen with the button hidden and state.offset 100, the result is the hidden
     * offset plus 100 plus the margin. A visible button with offset 0 gives 0, again without the
     * margin.
     */
    private fun updateLayoutOffset(animate: Boolean) {
        var offset = 0
        if (isNarrowScreen()) {
            if (!state.visible) {
                offset += getDimenPixels(ResourceIds.moreLiveHiddenOffset)
            }
            offset += state.offset
        }

        if (offset > 0) {
            offset += getDimenPixels(ResourceIds.moreLiveMargin)
        }
        if (animate) {
            animateTranslationY(offset.toFloat())
        } else {
            // Cancelling first stops a running animation from overwriting the value set directly
            // below.
            translationAnimator?.cancel()
            moreLiveButton?.translationY = offset.toFloat()
        }
    }

    private fun animateTranslationY(targetTranslation: Float) {
        // Starts from the current translationY, so an interrupted animation continues from where
        // the button is rather than jumping. The previous animator is cancelled before being
        // replaced.
        translationAnimator?.cancel()
        translationAnimator =
            ValueAnimator.ofFloat(moreLiveButton?.translationY ?: 0f, targetTranslation)
                .apply {
                    duration = 320L
                    // A cubic Bézier with control points (0.3, 0) and (0.2, 1), so the 320 ms move
                    // starts quickly and settles gently.
                    interpolator = PathInterpolatorCompat.create(0.3f, 0.0f, 0.2f, 1.0f)
                    addUpdateListener {
                        moreLiveButton?.translationY = it.animatedValue.toFloatOrZero()
                    }
                    start()
                }
    }

    private fun startSlideInAnimation() {
        // Animates translationX from 0 to foldTransitionDistance over 350 ms, pushing the button
        // sideways by that distance.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { animation ->
            moreLiveButton?.translationX = animation.animatedValue as Float * foldTransitionDistance
        }
        animator.duration = 350L
        animator.start()
    }

    override fun setMoreLiveListener(anchorItemListener: AnchorActions?) {
        listController?.setDelegate(anchorItemListener)
    }

    private fun onMoreLiveButtonClick(view: View) {
        // The collector calls bracket the list opening, so the click is recorded around the
        // handler.
        EventCollector.getInstance().onViewClickedBefore(view)
        listController?.initView()
        EventCollector.getInstance().onViewClicked(view)
    }

    /**
     * Changed by showList, hideList, onEnterRoom and setBottomOffset, and each of those changes is
     * followed by updateLayoutOffset.
     */
    class MoreLiveState {
        var visible = true // 是否显示更多主播按钮
        /**
         * Extra bottom offset in pixels, also exposed as the H5 height; it moves the button only
         * on narrow screens.
         */
        var offset = 0
    }

    override fun getNewsReporter(): AutoReportProxy? = newsReporter

    override fun bindActions(actions: AnchorActions?) {
        setMoreLiveListener(actions)
    }

    override fun getRoomDetail(): RoomDetail? = currentRoomDetail

    override fun setRoomDetail(roomDetail: RoomDetail?) {
        // Stored so that getRoomDetail can return it, then passed to the presenter and the list
        // controller.
        currentRoomDetail = roomDetail
        updateRoomInfo(roomDetail)
    }

    /**
     * The panel is the anchor list that the button opens; it counts as open while it is shown.
     */
    override fun isPanelOpen(): Boolean = listController?.isShown() == true

    override fun setPanelOpen(open: Boolean) {
        // Opening reuses initView, the same path as a button click.
        if (open) {
            listController?.initView()
        } else {
            listController?.hide()
        }
    }

    override fun setMaskAlpha(alpha: Float) {
        setMoreLiveAlpha(alpha)
    }

    override fun getBottomPadding(): Int = moreLiveLayout?.paddingBottom ?: 0

    override fun setBottomPadding(padding: Int) {
        // Only the bottom padding changes; the other three sides are kept.
        moreLiveLayout?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, padding) }
    }

    /**
     * The H5 banner's height moves the button out of the banner's way.
     */
    override fun getH5Height(): Int = state.offset

    override fun setH5Height(height: Int) {
        // Goes through setBottomOffset, so the button jumps to its new position without animation.
        setBottomOffset(height)
    }

    override fun foldPanel() {
        hideList()
    }

    override fun expandPanel() {
        showList()
    }

    override fun setViewVisibility(visibility: Int) {
        setMoreLiveVisibility(visibility)
    }

    override fun setMoreLiveAdapter(adapter: AnchorListPresenter?) {
        moreLiveAdapter = adapter
        // The button is set to GONE, freeing its space, whenever the presenter reports an empty
        // list, and becomes visible again otherwise.
        moreLiveAdapter?.setEmptyListener { isEmpty: Boolean ->
            moreLiveButton?.setVisibility(
                if (isEmpty) View.GONE else View.VISIBLE
            )
        }
    }
}
