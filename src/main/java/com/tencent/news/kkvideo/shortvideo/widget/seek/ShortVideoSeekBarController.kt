/*
 * Drives the seek UI of a short-video page, which has two seek bars: a full seek bar passed in
 * from outside, and a mini seek bar inside a control panel that is inflated lazily from a
 * ViewStub. bind() inflates that panel once, applies the item and the seek-enabled flag, and hides
 * the whole panel for adverts. Drag callbacks from the seek bars run in a fixed order: drag start
 * hides the control views, shows the seek container and records the start progress; drag end
 * undoes this, restyles whichever bar was dragged, reports the seek direction and calls
 * onTouchEnd. In non-full-screen mode, showPauseBar and switchToFullBar switch between the slim
 * progress bar and an animated bottom bar, while full-screen mode only swaps drawables.
 * setStubView and setFullSeekBar must be called before the first bind, because inflation hands the
 * current fullSeekBar to the progress binder.
 */
package com.tencent.news.kkvideo.shortvideo.widget.seek

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.kkvideo.shortvideo.widget.VideoProgressBinder
import com.tencent.news.kkvideo.shortvideo.widget.VisibilityWidget
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.ReportBuilder
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.component.LayoutIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoLayoutIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.widget.TimerProgressBar
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * onProgressListener is passed to the progress binder as its seek listener, onTouchEnd runs after
 * every non-advert drag ends, and isFullScreen decides whether the mode switches restyle drawables
 * or toggle visibilities.
 */
open class ShortVideoSeekBarController(
    private var onProgressListener: ((Long, Long, Boolean) -> Unit)? = null,
    private var onTouchEnd: (() -> Unit),
    val isFullScreen: Boolean = false
) : SeekBar.OnSeekBarChangeListener{

    private var stubView: ViewStub? = null
    private var inflated = false
    private var progressHelper: VideoProgressBinder? = null
    private var controlPanel : ViewGroup?= null
    private var currentTimeText: TextView? = null
    private var totalTimeText: TextView? = null
    private var miniSeekBar: SeekBar? = null
    private var bottomBar: ViewGroup? = null
    private var fullSeekBar: SeekBar? = null
    private var item: Item ?= null
    private var timerProgressBar: TimerProgressBar? = null
    private var progressController: VisibilityWidget? = null
    private var seekBarContainer: ViewGroup? = null
    private var startTimeText: TextView? = null
    private var endTimeText: TextView? = null
    private var tipView: View? = null
    private var bottomBarPaddingBottom = 0
    /**
     * -1 means the height has not been computed yet; getBottomBarHeight fills this once and
     * nothing shown resets it.
     */
    private var cachedBottomHeight = -1
    private var animator: ValueAnimator? = null
    /**
     * Progress captured when a drag starts, compared with the final progress in isSeekForward.
     */
    private var lastProgress:Int = 0
    private var reportPageName:String = ""

    private var controlViews: List<View> = emptyList()
    /**
     * Filled by saveAndHideControlViews and drained by restoreControlViews, so each view gets back
     * the visibility it had before the drag.
     */
    private var savedVisibilities = HashMap<View,Int>()

    fun setControlViews(controlViews: ArrayList<View>) {
        this.controlViews = controlViews
    }

    /**
     * Saves before hiding, so a view that was GONE is restored as GONE rather than INVISIBLE.
     */
    fun saveAndHideControlViews() {
        controlViews.forEach { child ->
            savedVisibilities[child] = child.visibility
            child.takeIf { it.visibility != View.INVISIBLE }?.visibility = View.INVISIBLE
        }
    }

    fun setTipView(tipView: View){
        this.tipView = tipView
    }

    fun isAdvert(): Boolean {
        return item?.isAdvert() ?: false
    }

    fun setStubView(stub: ViewStub) {
        stubView = stub
    }

    /**
     * A ViewStub can be inflated only once, hence the flag; with no stub set nothing happens,
     * inflated stays false, and a later call tries again.
     */
    fun inflateControls() {
        if (inflated) return
        stubView?.let { stub ->
            val root = stub.inflate()
            controlPanel = root as? ViewGroup
            currentTimeText = controlPanel?.findViewById(ResIds.currentTimeId)
            totalTimeText = controlPanel?.findViewById(ResIds.totalTimeId)
            bottomBar = controlPanel?.findViewById(VideoResourceIds.bottomBarId)
            // The bottom bar starts GONE, and its original bottom padding is kept so the
            // animations can scale it between 0 and full.
            bottomBar?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
            bottomBarPaddingBottom = bottomBar?.paddingBottom ?: 0
            miniSeekBar = controlPanel?.findViewById(ResIds.miniSeekBarId)
            seekBarContainer = controlPanel?.findViewById(VideoResourceIds.seekBarContainerId)
            startTimeText = controlPanel?.findViewById(VideoResourceIds.startTimeId)
            endTimeText = controlPanel?.findViewById(VideoResourceIds.endTimeId)
            startTimeText?.applyTextFont()
            endTimeText?.applyTextFont()
            // fullSeekBar is read here, at inflation time, so a later setFullSeekBar call does not
            // reach the binder.
            progressHelper = VideoProgressBinder(currentTimeText, totalTimeText, miniSeekBar)
                .setCurrentTimeView(startTimeText)
                .setTotalTimeView(endTimeText)
                .setSeekBar(fullSeekBar)
                .setSeekListener(onProgressListener)
            // Registers this controller with the binder, which is how the drag callbacks below get
            // called.
            progressHelper?.addSeekBarChangeListener(this)
            inflated = true
        }
    }

    fun bindProgressBar(timerProgressBar: TimerProgressBar?, progressController: VisibilityWidget) {
        this.timerProgressBar = timerProgressBar
        this.progressController = progressController
        if(isFullScreen){
            this.timerProgressBar?.setIsFollowDrawableSize(true)
        }
    }

    fun setFullSeekBar(seekBar: SeekBar) {
        fullSeekBar = seekBar
        if(isFullScreen){
            // The vertical offset is applied only in full-screen mode.
            fullSeekBar?.translationY = DimenUtils.dimenToPx(ResourceIds.fullSeekBarTranslationY).toFloat()
        }
    }

    fun getBottomBar(): ViewGroup? = bottomBar

    /**
     * A view with no saved entry falls back to INVISIBLE, and remove() clears each entry so a
     * stale value is not reused.
     */
    fun restoreControlViews() {
        controlViews.forEach { view ->
            val visibility = savedVisibilities.remove(view)
            view.visibility = visibility ?: View.INVISIBLE
        }
    }

    /**
     * true selects the dragging drawables for the full seek bar, false the normal ones.
     */
    fun setSeekBarStyle(isChange: Boolean) {
        if (isChange) {
            fullSeekBar?.progressDrawable =
                ContextCompat.getDrawable(AppUtil.getGlobalApplication(), LayoutIds.SEEK_PROGRESS_DRAGGING)
            fullSeekBar?.thumb =
                ContextCompat.getDrawable(AppUtil.getGlobalApplication(), VideoLayoutIds.videoFullLayout)
        } else {
            fullSeekBar?.progressDrawable =
                ContextCompat.getDrawable(AppUtil.getGlobalApplication(), LayoutIds.SEEK_PROGRESS_NORMAL)
            fullSeekBar?.thumb =
                ContextCompat.getDrawable(AppUtil.getGlobalApplication(), VideoLayoutIds.videoGestureLayout)
        }
    }

    fun recordProgress(seekBar: SeekBar?) {
        lastProgress = seekBar?.progress ?: 0
    }


    /**
     * Returns early unless the bar is visible, then animates alpha, height and bottom padding from
     * full to zero over 150 ms and sets GONE at the end. With height 64 and padding 24, the frame
     * at value 0.5 gives height 32 and padding 12.
     */
    fun hideBottomBarAnimated() {
        if (bottomBar?.visibility != View.VISIBLE) return
        // A running show animation is cancelled first so the two animators never drive the same
        // bar at once.
        animator?.cancel()
        val barHeight = getBottomBarHeight()
        val anim = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                bottomBar?.alpha = value
                ViewUtils.setHeightValueLp(bottomBar, (barHeight * value).toInt())
                ViewUtils.setPaddingBottom(bottomBar, (bottomBarPaddingBottom * value).toInt())
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    getBottomBar()?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            interpolator = DecelerateInterpolator()
            duration = 150L
        }
        anim.start()
        animator = anim
    }

    /**
     * Open so that subclasses can change the report; process is forward or back, as computed by
     * isSeekForward.
     */
    open fun reportProcessBarClick(processForward: Boolean, actionArea: String){
        ReportBuilder("boss_news_xiaoshipin_action")
            .withChannel(reportPageName)
            .withListData(item)
            .put2("subType", "processBarClick")
            .put2("process", if (processForward) "forward" else "back")
            .put2("actionArea", actionArea)
            .report()
    }

    /**
     * Unlike saveAndHideControlViews, this records nothing, so a later showControlViews makes
     * every view VISIBLE.
     */
    fun hideControlViews() {
        controlViews.forEach { view ->
            if (view != null && view.visibility != View.INVISIBLE) {
                view.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * There is no early return here; the bar is made VISIBLE in onAnimationStart and grows from
     * zero height.
     */
    fun showBottomBarAnimated() {
        // Cancelling a running hide animation still fires its onAnimationEnd, which sets GONE; the
        // new animator's onAnimationStart runs after that and sets VISIBLE again, so this order
        // must be kept.
        animator?.cancel()
        val barHeight = getBottomBarHeight()
        val anim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                bottomBar?.alpha = value
                ViewUtils.setHeightValueLp(bottomBar, (barHeight * value).toInt())
                ViewUtils.setPaddingBottom(bottomBar, (bottomBarPaddingBottom * value).toInt())
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    getBottomBar()?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            interpolator = AccelerateInterpolator()
            duration = 150L
        }
        anim.start()
        animator = anim
    }


    /**
     * Forces the progress widget visible and applies the full-style drawables to the timer
     * progress bar.
     */
    fun showFullStyle() {
        progressController?.show(force = true)
        timerProgressBar?.progressDrawable =
            ContextCompat.getDrawable(AppUtil.getGlobalApplication(), LayoutIds.SEEK_PROGRESS_FULL)
        timerProgressBar?.thumb =
            ContextCompat.getDrawable(AppUtil.getGlobalApplication(), VideoLayoutIds.videoMaskLayout)
    }

    fun showNormalSeekBar() {
        progressController?.show(true)
        timerProgressBar?.progressDrawable =
            ContextCompat.getDrawable(AppUtil.getGlobalApplication(), LayoutIds.SEEK_PROGRESS_NORMAL)
        timerProgressBar?.thumb = ContextCompat.getDrawable(
            AppUtil.getGlobalApplication(),
            VideoLayoutIds.videoGestureLayout
        )
    }


    /**
     * A disabled seek also removes the thumb from the timer progress bar.
     */
    fun setSeekEnabled(enabled: Boolean) {
        fullSeekBar?.isEnabled = enabled
        timerProgressBar?.thumb = if (enabled) ContextCompat.getDrawable(
            AppUtil.getGlobalApplication(), VideoLayoutIds.videoTagLayout) else null
    }

    /**
     * Adverts are left untouched. Outside full screen, this shows the slim full seek bar, hides
     * the tip and collapses the bottom bar.
     */
    fun showPauseBar(){
        if(isAdvert()) return
        if(!isFullScreen){
            fullSeekBar?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
            progressController?.show()
            tipView?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
            hideBottomBarAnimated()
        }else{
            showNormalSeekBar()
        }
    }

    /**
     * The full seek bar is made VISIBLE but fully transparent, so it still takes touches;
     * onStartTrackingTouch sets its alpha to 1 while dragging.
     */
    fun showSmallBarMode() {
        bottomBar?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
        fullSeekBar?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
        fullSeekBar?.alpha = 0f
        progressController?.show()
        if(isFullScreen){
            showNormalSeekBar()
        }
    }

    fun showControlViews() {
        controlViews.forEach { view ->
            if (view != null && view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * This is the reverse of showPauseBar: outside full screen, it hides the slim bar, releases
     * the progress widget, shows the tip and expands the bottom bar.
     */
    fun switchToFullBar() {
        if(isAdvert()) return
        if(!isFullScreen){
            fullSeekBar?.takeIf { it.visibility != View.INVISIBLE }?.visibility = View.INVISIBLE
            progressController?.release()
            tipView?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
            showBottomBarAnimated()
        }else{
            showFullStyle()
        }
    }

    /**
     * Subclasses returning false make drags use the plain hide and show methods instead of saving
     * and restoring visibilities.
     */
    open fun canShowControls() : Boolean{
        return true
    }

    /**
     * Order matters: inflation must come first so that controlPanel and bottomBar exist, and item
     * must be assigned before isAdvert() is checked.
     */
    fun bind(item: Item,pageName:String,enableSeek: Boolean) {
        this.reportPageName = pageName
        inflateControls()
        setSeekEnabled(enableSeek)
        this.item = item
        if (isAdvert()) controlPanel?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
        else controlPanel?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
        // The bottom bar is reset to zero height so that showBottomBarAnimated always grows it
        // from nothing.
        ViewUtils.setHeightValueLp(bottomBar, 0)
    }

    /**
     * The height is the mini seek bar's measured height plus the bottom bar's padding, for example
     * 40 + 24 = 64. A result of 0 is also cached, since only a negative value triggers a new
     * computation.
     */
    fun getBottomBarHeight(): Int {
        if (cachedBottomHeight < 0) {
            cachedBottomHeight = ViewUtils.getMeasuredHeightSafe(miniSeekBar) +
                    (bottomBar?.paddingBottom ?: 0)
        }
        return cachedBottomHeight
    }

    fun getProgressHelper(): VideoProgressBinder? = progressHelper

    /**
     * Forwards the change to the binder together with the bar's max, or 0 when the seek bar is
     * null, and mirrors the progress onto the mini seek bar.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        progressHelper?.onSeek(progress.toLong(), seekBar?.max?.toLong() ?: 0L, fromUser)
        miniSeekBar?.progress = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        if(isAdvert()) return
        if(canShowControls())
            saveAndHideControlViews()
        else
            hideControlViews()
        seekBarContainer?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
        // Only a drag on the full seek bar makes it opaque and hides the progress widget; the mini
        // seek bar keeps its own look.
        if (seekBar == fullSeekBar) {
            fullSeekBar?.alpha = 1f
            progressController?.hide()
            if (isFullScreen) {
                setSeekBarStyle(true)
            }
        }
        recordProgress(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The before and after collector calls wrap the whole handler, so they run even for
        // adverts.
        EventCollector.getInstance().onStopTrackingTouchBefore(seekBar)
        if (!isAdvert()) {
            // Direction is read before any view changes; for example, a drag from 30 to 45 counts
            // as forward, while 45 to 45 counts as back, because only a positive difference counts
            // as forward.
            val processForward = isSeekForward(seekBar)
            if (canShowControls())
                restoreControlViews()
            else
                showControlViews()
            seekBarContainer?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
            // Each branch restores the resting state of the bar that was dragged and reports which
            // area the drag came from.
            when(seekBar){
                fullSeekBar ->{
                    fullSeekBar?.alpha = 0f
                    progressController?.show(true)
                    if (isFullScreen) {
                        setSeekBarStyle(false)
                        showNormalSeekBar()
                    }
                    reportProcessBarClick(processForward,"smallBar")
                }
                miniSeekBar ->{
                    showPauseBar()
                    reportProcessBarClick(processForward,"pauseBar")
                }
                else -> {}
            }
            // Called only for non-advert items, after the views have been restored.
            onTouchEnd.invoke()
        }
        EventCollector.getInstance().onStopTrackingTouch(seekBar)
    }

    fun isSeekForward(seekBar: SeekBar?): Boolean {
        val currentProgress = seekBar?.progress ?: 0
        return (currentProgress - lastProgress) > 0
    }

}
