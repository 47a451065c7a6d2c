/*
 * Shows a panel that invites the user to follow the guest behind a video item, using a Lottie view
 * as the follow button. setData binds the item, loads the guest's head image and puts a
 * GuestFocusController on the animation view. A follow through that controller, or a
 * ListWriteBackEvent with code 3 while the item is cached as followed, goes to onFocus. onFocus
 * plays the animation once, records the follow in UserFocusCache and hides the panel a second
 * later. The event subscription is open only while the view is attached, and onDraw paints a
 * background with a rounded left end.
 */
package com.tencent.news.kkvideo.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.topic.topic.controller.FocusReporter
import com.tencent.news.ui.GuestFocusController
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.video.VideoLayoutIds
import com.tencent.news.video.VideoResIds

class VideoFocusGuide @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Fade-in length in milliseconds, used only by doAnimIn.
         */
        private const val ANIM_DURATION = 250L
    }

    /**
     * Null until setData is called; onFocus, the event check and the exposure id all read it.
     */
    private var item: Item? = null
    var closeCallback: (() -> Unit)? = null
    private val headImageView by lazy { findViewById<AsyncImageView>(VideoResIds.focus_guide_head) }
    private val backgroundPath by lazy { Path() }
    private val backgroundPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    private val focusSubHelper by lazy { SubscriptionHelper() }
    private val focusAnim: LottieAnimationView
    private val closeBtn: View

    init {
        inflateFromGroup(VideoLayoutIds.complete_video_educate_group_module, this, true)
        focusAnim = findViewById<LottieAnimationView>(VideoResIds.focus_guide_anim).also {
            it.setAnimationFromUrl("https://cdn.example/lottie/focus_guide.lottie")
        }

        closeBtn = findViewById<View>(VideoResIds.focus_guide_close).also { view ->
            view.setOnClickListener {
                // The panel hides itself first, and closeCallback runs on every tap, even when the
                // panel was already gone.
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
                closeCallback?.invoke()
            }
        }
        ViewUtils.setPaddingRes(closeBtn, ResourceIds.D49)
        // Consume clicks on the panel itself
        setOnClickListener { }
        // A ViewGroup skips onDraw by default, so without this the custom background would never
        // be painted.
        setWillNotDraw(false)
    }

    private fun bindReportData() {
        closeBtn.reportViewClick("em_close")
        FocusReporter.setFocusBtnDynamicParams(focusAnim) {
            MapBuilder()
                .put("focus_type", "om")
                .put("is_focus", 1)
                .getParams()
        }
    }

    private fun drawBackground(canvas: Canvas?) {
        backgroundPath.apply {
            reset()
            // The 180° arc from 90° traces the left half of a height-sized circle. With height 40
            // and width 200 it runs from (20,40) through (0,20) to (20,0), then the lines go to
            // (200,0), (200,40) and back to (20,40); the fill closes the shape.
            addArc(
                0f, 0f, measuredHeight.toFloat(), measuredHeight.toFloat(),
                90f, 180f
            )
            lineTo(measuredWidth.toFloat(), 0f)
            lineTo(measuredWidth.toFloat(), measuredHeight.toFloat())
            lineTo(measuredHeight / 2f, measuredHeight.toFloat())
        }
        // The colour is read on every draw, so a skin change shows up at the next redraw.
        backgroundPaint.color = SkinHelper.getContextColor(context, AttrRes2.attrGroup3Sub5)
        canvas!!.drawPath(backgroundPath, backgroundPaint)
    }

    private fun onFocus() {
        focusAnim.also { animView ->
            if (!animView.isAnimating && animView.progress == 0f) {
                animView.playAnimation()
                UserFocusCache.getInstance().addFocus(GuestInfoUtils.getGuestInfo(item))
                // The panel hides after a fixed 1000 ms, however long the animation runs.
                SchedulerDispatch.postDelayed({
                    if (visibility != View.GONE) {
                        visibility = View.GONE
                    }
                }, 1000L)
            }
        }
    }

    fun doAnimIn() {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        // Alpha is reset before animating, so each call fades in from fully transparent, even if
        // the panel is already visible.
        alpha = 0f
        animate()
            .alpha(1f)
            .setDuration(ANIM_DURATION)
            .start()
    }

    fun doReportExpose(focusFrom: String) {
        reportExposureOnce("em_focus_panel", true) { builder ->
            builder.putParam("focus_from", focusFrom)
            // The unique id joins the source with the item id, so exposure is reported once for
            // each source and item.
            builder.setUniqueId("$focusFrom${item?.id}")
        }
        PageReport.traversePage(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cleared again in onDetachedFromWindow, so events are handled only while the panel is on
        // screen.
        focusSubHelper.subscribe(ListWriteBackEvent::class.java) { event ->
            if (3 == event.code &&
                UserFocusCache.getInstance().isFocused(item)) {
                onFocus()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        focusSubHelper.clearSubscription()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawBackground(canvas)
    }

    fun setData(item: Item?) {
        this.item = item
        val info = GuestInfoUtils.getGuestInfo(item)
        headImageView.setUrl(info?.head_url, ImageType.SMALL_IMAGE, AttrRes2.attrGroup9)

        // Resetting progress to 0 lets the onFocus guard play the animation again for the newly
        // bound item.
        focusAnim.progress = 0f
        focusAnim.setOnClickListener(
            GuestFocusController(
                context, GuestInfoUtils.getGuestInfo(item), focusAnim
            )
                .also {
                    it.setFocusCallback {
                        onFocus()
                        FocusReporter.bindFocusReport(focusAnim)
                    }
                }
        )
        // Runs on every bind, so the click and follow-button report data are set up again for each
        // item.
        bindReportData()
    }
}
