/*
 * Inflates a hot-image dialog layout into this FrameLayout and, once setData runs, wires reporting
 * and a click route, shows a bitmap from the arguments Bundle, starts a countdown and fades the
 * image in. setData stores the Bundle and HotDialogHolder first, because the helpers it calls read
 * them with !!. The dialog closes through the holder's release, either on click or 500 ms after
 * the countdown's close callback starts hideAnim.
 */
package com.tencent.news.ui.read24hours.hotdialog.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.VisibleForTesting
import androidx.core.view.animation.PathInterpolatorCompat

import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.read24hours.hotdialog.HotDialogCountdownView
import com.tencent.news.ui.read24hours.hotdialog.HotDialogHolder
import com.tencent.news.ui.read24hours.hotdialog.anim.HotDialogEntryAnimator
import com.tencent.news.qnrouter.RouterFacade

class HotImageDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), HotDialogView {

    private var arguments: Bundle? = null
    private var hotDialogContext: HotDialogHolder? = null

    /**
     * Resolved on first access, which comes after init has inflated the layout into this view.
     */
    private val backgroundImgLazy = lazy {
        findViewById<ImageView>(ResIds.backgroundImgId)
    }
    private val backgroundImg by backgroundImgLazy

    private val countdownViewLazy = lazy {
        findViewById<HotDialogCountdownView>(HotViewIds.countdownViewId)
    }
    private val countdownView by countdownViewLazy

    init {
        inflateFromGroup(HotLayoutIds.hotImageDialogLayout, this, true)
    }

    override fun onDialogDismiss() {
        countdownView.onDismiss()
    }

    /**
     * Both fields are assigned before the helpers run, since setRouter and the click listener
     * dereference them.
     */
    override fun setData(arguments: Bundle, hotDialogContext: HotDialogHolder) {
        this.arguments = arguments
        this.hotDialogContext = hotDialogContext

        setRouter()
        setImageData()
        setCountdown()
        showAnim()
    }

    private fun setCountdown() {
        // The countdown's close callback starts hideAnim, then calls release 500 ms later.
        countdownView.closeFun = {
            hideAnim()
            SchedulerDispatch.postDelayed({
                hotDialogContext!!.release()
            }, 500L)
        }
        // With no Bundle the countdown is never set, and a missing "stay_time" key reads as 0
        // through Bundle.getInt.
        arguments?.let { arguments ->
            countdownView.setCountdown(arguments.getInt("stay_time"))
        }
    }

    private fun setImageData() {
        // Throws if "background_img" is absent or is not a Bitmap.
        backgroundImg.setImageBitmap(arguments!!.getParcelable<Parcelable>("background_img")!! as Bitmap)
    }

    private fun setRouter() {
        // Ties this view's reports to the dialog's view as its logical parent; exposure reporting
        // is turned off for this element.
        ElementReporter.setLogicParent(this, hotDialogContext!!.dialogView.view)
        ElementReporter.ElementReporterBuilder().setElementWithId(this, "em_daily_image_panel")
            .putParam("popup_type", "1")
            .setEnableExposure(false)
            .report()

        // A tap opens the "scheme" route and then releases the dialog right away, without
        // hideAnim.
        setOnClickListener {
            RouterFacade.requestFromString(context, arguments!!.getString("scheme")).start()
            hotDialogContext!!.release()
        }
    }

    private fun showAnim() {
        backgroundImg.animate()
            .alpha(1f)
            .setDuration(500L)
            .setInterpolator(InterpolatorHolder.interpolator)
            .start()
    }

    @VisibleForTesting
    fun hideAnim() {
        HotDialogEntryAnimator.playEntranceAnimation(backgroundImg, hotDialogContext!!.dialogView)
    }

    object InterpolatorHolder {
        /**
         * Cubic Bezier from (0,0) to (1,1) with control points (0.2,0) and (0,1), held in one
         * shared instance.
         */
        val interpolator: Interpolator = PathInterpolatorCompat.create(
            0.2f, 0f, 0f, 1f
        )
    }
}
