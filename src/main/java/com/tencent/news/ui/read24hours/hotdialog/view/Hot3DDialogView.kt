/*
 * A three-layer image popup: setData keeps the argument bundle and the holder, then sets up click
 * navigation and element reporting, puts three bitmaps into a gyroscope-driven layer controller,
 * starts the countdown and fades the layers in. The gyroscope sensor is registered only while the
 * view is attached to a window. When the countdown closes, the layers animate out and the holder
 * is released 500 ms later. A click navigates to the bundled scheme and releases the holder at
 * once. setData must run before any close or click, because those paths read the holder and
 * arguments with !!.
 */
package com.tencent.news.ui.read24hours.hotdialog.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.VisibleForTesting
import androidx.core.view.animation.PathInterpolatorCompat

import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.hot.HotViewIds
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.fake3d.GyroscopeAnimationController
import com.tencent.news.ui.read24hours.hotdialog.HotDialogCountdownView
import com.tencent.news.ui.read24hours.hotdialog.HotDialogHolder
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.qnrouter.RouterFacade

class Hot3DDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), HotDialogView {

    /**
     * Stays null until setData; the close, click and hideAnim paths read it with !!.
     */
    private var hotDialogContext: HotDialogHolder? = null
    private var arguments: Bundle? = null

    /**
     * These lookups resolve only on first access, which comes after init has inflated the layout.
     */
    private val backgroundImg by lazy { findViewById<ImageView>(ResIds.backgroundImage) }
    private val centerImg by lazy { findViewById<ImageView>(HotViewIds.centerImg) }
    private val foregroundImg by lazy { findViewById<ImageView>(HotViewIds.foregroundImg) }
    private val countdownView by lazy { findViewById<HotDialogCountdownView>(HotViewIds.countdownView) }
    /**
     * Created on first use, which is either onAttachedToWindow or setImageData.
     */
    private val gyroscopeSensorController: GyroscopeAnimationController by lazy {
        GyroscopeAnimationController(context)
    }

    init {
        // Attaching to this FrameLayout makes the inflated ImageViews its children, so the
        // findViewById lookups above can find them.
        inflateFromGroup(HotLayoutIds.hot3DDialogLayout, this, true)
    }

    private fun setCountdown() {
        // The 500 ms delay matches the longest track in hideAnim, where every animator ends at 500
        // ms, including the delayed 250 ms alpha.
        countdownView.closeFun = {
            hideAnim()
            // release the dialog once the exit animation has finished
            SchedulerDispatch.postDelayed({
                hotDialogContext!!.release()
            }, 500L)
        }
        arguments?.let {
            // getInt yields 0 when "stay_time" is absent.
            countdownView.setCountdown(it.getInt("stay_time"))
        }
    }
    private fun setImageData() {
        arguments?.let {
            backgroundImg.setImageBitmap(it.getParcelable("background_img"))
            centerImg.setImageBitmap(it.getParcelable("center_img"))
            foregroundImg.setImageBitmap(it.getParcelable("foreground_img"))
        }
        // Binding happens even when arguments is null, so the controller still receives the three
        // views.
        gyroscopeSensorController.bindViews(
            backView = backgroundImg,
            frontView = foregroundImg,
            middleView = centerImg
        )
    }

    private fun setRouter() {
        // Sets the dialog's view as the logical parent for reporting and registers this view with
        // exposure reporting turned off.
        ElementReporter.setLogicParent(this, hotDialogContext!!.dialogView.view)
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(this, "em_daily_image_panel")
            .putParam("popup_type", "2")
            .setEnableExposure(false)
            .report()

        setOnClickListener {
            val context = this@Hot3DDialogView.context
            val scheme = arguments!!.getString("scheme")
            RouterFacade.requestFromString(context, scheme).navigate()
            // Released right after navigating, with no exit animation, unlike the countdown close
            // path.
            hotDialogContext!!.release()
        }
    }

    /**
     * Cubic Bezier control points (x1, y1, x2, y2). The enter curve starts fast and eases out; the
     * exit curve starts slowly and speeds up.
     */
    object MotionInterpolators {
        val enterInterpolator = PathInterpolatorCompat.create(0.2f, 0.0f, 0.0f, 1.0f)
        val exitInterpolator = PathInterpolatorCompat.create(0.7f, 0.0f, 0.833f, 0.833f)
    }

    /**
     * Animates from the views' current alpha and translationY, so any offset given in the layout
     * resolves to 0.
     */
    private fun showAnim() {
        backgroundImg.animate()
            .alpha(1f)
            .setDuration(500)
            .setInterpolator(MotionInterpolators.enterInterpolator)
            .start()

        centerImg.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(500)
            .setInterpolator(MotionInterpolators.enterInterpolator)
            .start()

        foregroundImg.animate()
            .alpha(1f)
            .setDuration(500)
            .setInterpolator(MotionInterpolators.enterInterpolator)
            .start()
    }

    @VisibleForTesting
    fun hideAnim() {
        backgroundImg.animate()
            .alpha(0f)
            .setDuration(500)
            .setInterpolator(MotionInterpolators.enterInterpolator)
            .start()

        val animatorSet = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(centerImg, "scaleX", 1f, 0.5f)
            .setDuration(500)
        animator1.setInterpolator(MotionInterpolators.exitInterpolator)
        val animator2 = ObjectAnimator.ofFloat(centerImg, "scaleY", 1f, 0.5f)
            .setDuration(500)
        animator2.setInterpolator(MotionInterpolators.exitInterpolator)
        // Example: with maxHeight 1600 and a screen height of 2400, tranY = 1600 − 1200 = 400 px
        // downward while the image shrinks to half size.
        val tranY = hotDialogContext!!.dialogView.maxHeight - ScreenUtils2.getScreenHeight() / 2f
        val animator3 = ObjectAnimator.ofFloat(centerImg, "translationY", 0f, tranY)
            .setDuration(500)
        animator3.setInterpolator(MotionInterpolators.exitInterpolator)
        // Starts after a 250 ms delay and lasts 250 ms, so the fade ends together with the scale
        // and move tracks at 500 ms.
        val animator4 = ObjectAnimator.ofFloat(centerImg, "alpha", 1f, 0f)
            .setDuration(250)
        animator4.setInterpolator(MotionInterpolators.enterInterpolator)
        animator4.startDelay = 250L
        animatorSet.playTogether(animator1, animator2, animator3, animator4)
        animatorSet.start()

        foregroundImg.animate()
            .alpha(0f)
            .setDuration(500)
            .setInterpolator(MotionInterpolators.enterInterpolator)
            .start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister call in onDetachedFromWindow, so the sensor listens only
        // while the view is attached.
        gyroscopeSensorController.registerSensor()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        gyroscopeSensorController.unregisterSensor()
    }

    override fun onDialogDismiss() {
        // The countdown gets its dismiss signal here; closing through the countdown and dismissing
        // the dialog are separate paths.
        countdownView.onDismiss()
    }

    override fun setData(arguments: Bundle, hotDialogContext: HotDialogHolder) {
        this.arguments = arguments
        this.hotDialogContext = hotDialogContext
        // setRouter goes first because it reads the holder. showAnim goes last so the fade-in
        // starts after the bitmaps are set.
        setRouter()
        setImageData()
        setCountdown()
        showAnim()
    }

}
