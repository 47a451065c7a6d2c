/*
 * Plays an alpha-channel video inside a hot dialog, fades it in once the player has opened, and
 * closes on a countdown or a tap. setData must run first: it stores the arguments and the holder,
 * which later callbacks read with !!, then sets up reporting and click routing and starts
 * playback. The player's open callback sets the countdown from "stay_time" and fades the view in
 * over 500 ms. When the countdown closes, the current video frame is frozen into a snapshot image
 * for the entrance animator, and the holder is released 500 ms later. A tap opens the "scheme"
 * route and releases the holder at once.
 */
package com.tencent.news.ui.read24hours.hotdialog.view

import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.view.animation.Interpolator
import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import com.tencent.mt.alphaplayer.AlphaPlayerListener
import com.tencent.mt.alphaplayer.model.AlphaMode
import com.tencent.news.basic.ability.runSafely
import com.tencent.news.ui.read24hours.hotdialog.HotDialogCountdownView
import com.tencent.news.ui.read24hours.hotdialog.HotDialogHolder

class HotVideoDialogView @kotlin.jvm.JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null) : android.widget.FrameLayout(context, attrs), com.tencent.news.ui.read24hours.hotdialog.view.HotDialogView {

    init {
        android.view.LayoutInflater.from(context).inflate(com.tencent.news.hot.HotLayoutIds.hotVideoDialogView, this, true)
    }

    /**
     * The open callback is attached on first access, which is the init call in setVideoData.
     * Countdown and fade-in therefore start only once the player reports it has opened.
     */
    private val videoView by lazy {
        this.findViewById<CustomAlphaPlayerView>(com.tencent.news.res.ResIds.alphaPlayerView).apply {
            openInitCallback = {
                setCountdown()
                showAnim()
            }
        }
    }

    private val countdownView by lazy {
        findViewById<HotDialogCountdownView>(com.tencent.news.hot.HotViewIds.countdownView)
    }

    private fun setCountdown() {
        countdownView.closeFun = {
            hideAnim()
            com.tencent.news.extension.SchedulerDispatch.postDelayed({
                // The delay gives the snapshot animation started by hideAnim time to run before
                // the holder is released.
                hotDialogContext!!.release()
            }, 500L)
        }
        // Without arguments no countdown is set; a missing "stay_time" key reads as 0 through
        // Bundle.getInt.
        this.arguments?.let { countdownView.setCountdown(it.getInt("stay_time")) }
    }

    private fun setRouter() {
        com.tencent.news.autoreport.ElementReporter.setLogicParent(this, hotDialogContext!!.dialogView.view)
        com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder()
            .setElementWithId(this, "em_daily_image_panel")
            .putParam("popup_type", "3")
            .setEnableExposure(false)
            .report()
        // Tapping anywhere on the view opens the route from "scheme", then releases the holder.
        setOnClickListener {
            context.run {
                com.tencent.news.qnrouter.RouterFacade.requestFromString(
                    this,
                    arguments!!.getString("scheme")
                ).start()
            }
            hotDialogContext!!.release()
        }
    }

    private fun setVideoData() {
        videoView.init(
            arguments!!.getString("resPath"),
            true,
            false,
            true,
            AlphaMode.LeftColorRightHalfAlpha,
            object : AlphaPlayerListener {
                override fun onTextureDestroyed(view: View) {
                    log("onTextureDestroyed")
                }

                override fun onError(view: View?) {
                    log("onError")
                }

                override fun onComplete(view: View) {
                    log("onComplete")
                }

                override fun onStop(view: View) {
                    log("onStop")
                }

                override fun onStatusChanged(status: Int) {
                }
            }
        )
        runSafely {
            videoView.play()
        }
    }

    private fun showAnim() {
        videoView.animate()
            .alpha(1f)
            .setDuration(500)
            .setInterpolator(InterpolatorHolder.interpolator)
            .start()
    }

    @VisibleForTesting
    fun hideAnim() {
        // The player's first child is taken as its TextureView, and the view's bitmap is the frame
        // currently shown.
        val textureView = videoView.getChildAt(0) as? TextureView
        val bitmap = textureView?.bitmap
        // If no frame can be captured, the method returns without stopping the video or starting
        // the animation.
        bitmap ?: return
        videoView.stop()
        // The video is hidden and the frozen frame is shown in its place, so the entrance
        // animation moves a still image.
        videoView.visibility = View.GONE
        findViewById<ImageView>(com.tencent.news.hot.HotViewIds.snapshotImage).apply {
            setImageBitmap(bitmap)
            com.tencent.news.ui.read24hours.hotdialog.anim.HotDialogEntryAnimator.playEntranceAnimation(
                this,
                hotDialogContext!!.dialogView
            )
        }
    }

    override fun onDialogDismiss() {
        countdownView.onDismiss()
    }

    override fun setData(arguments: Bundle, hotDialogContext: HotDialogHolder) {
        this.arguments = arguments
        this.hotDialogContext = hotDialogContext
        setRouter()
        setVideoData()
    }

    object InterpolatorHolder {
        /**
         * A cubic Bezier curve with control points (0.2, 0) and (0, 1), used by the fade-in in
         * showAnim.
         */
        val interpolator: Interpolator =
            androidx.core.view.animation.PathInterpolatorCompat.create(0.2f, 0f, 0f, 1f)
    }

    /**
     * Both stay null until setData runs. The click handler and the countdown close dereference
     * them with !!, so setData must come before either.
     */
    private var arguments: Bundle? = null
    private var hotDialogContext: HotDialogHolder? = null

    private fun log(msg: String) {
        // Intentionally a no-op.
    }
}
