/*
 * Shows a one-shot heart-click guide: a container inflated from a ViewStub fades in, plays a
 * Lottie animation once, then fades out and detaches itself when the animation ends or the user
 * taps it. The host must call onCreate, then setLottieService, setSize and setVisible, and only
 * then setContext, since setContext builds and places the Lottie view from the state those calls
 * leave. Without a lottie service the container still fades in, but only a tap closes it.
 */
package com.tencent.ilive.heartclickguidecomponent

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.tencent.falco.base.libapi.lottie.LottieAnimationViewInterface
import com.tencent.falco.utils.HandlerUtils as MethodInvoker
import com.tencent.ilive.heartclickguidecomponent_interface.HeartClickGuideComponent
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.ilivesdk.newslottieservice_interface.NewsLottieService
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class HeartClickGuideComponentImpl : UIBaseComponent(), HeartClickGuideComponent,
    MethodInvoker.HandlerTarget {
    private var guideContainer: ViewGroup? = null
    private var newsLottieService: NewsLottieService? = null
    private var lottieView: LottieAnimationViewInterface? = null
    /**
     * Read only in addLottieView, so it must be set before setContext.
     */
    private var topOffset: Int = 0
    private var containerHeight: Int = 0
    private var centered = false
    private val animationUrl =
        "https://assets.example/animations/heart_click_guide.lottie"
    private val guideHeight = DimenUtils.getPixelSize(ResourceIds.heartClickGuideHeight)

    override fun onCreate(rootview: View?) {
        super.onCreate(rootview)
        // If rootview is not a ViewStub, guideContainer stays null and every later step does
        // nothing.
        guideContainer = (rootview as? ViewStub)?.apply {
            layoutResource = HeartClickGuideLayoutIds.layoutId
        }?.inflate() as? ViewGroup
        guideContainer?.visibility = View.GONE
        guideContainer?.setOnClickListener {
            // The close is bracketed by the collector's before- and after-click hooks.
            EventCollector.getInstance().onViewClickedBefore(it)
            closeGuide()
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    override fun setContext(context: Context?) {
        // Needs onCreate to have run; otherwise there is no container and nothing is shown.
        context ?: return
        val container = guideContainer ?: return
        fadeIn(container)

        // A missing service or view leaves the guide faded in with no animation to close it.
        val loader = newsLottieService ?: return
        val view = loader.createLottieView(context) ?: return
        lottieView = view
        addLottieView()
        view.setAnimation(animationUrl)
        // Playing once lets onAnimationEnd fire and close the guide.
        view.setRepeatCount(0)
        view.setRepeatMode(ValueAnimator.RESTART)
        view.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                closeGuide()
            }

            override fun onAnimationCancel(animation: Animator) {}
        })
        view.playAnimation()
    }

    override fun setLottieService(lottieService: NewsLottieService) {
        newsLottieService = lottieService
    }

    override fun setSize(height: Int, topOffset: Int) {
        containerHeight = height
        this.topOffset = topOffset
    }

    private fun addLottieView() {
        val view = lottieView as? View ?: return
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Chosen by the flag that setVisible stores; it is read only once, here.
        if (centered) {
            layoutParams.gravity = Gravity.CENTER
            layoutParams.topMargin = 0
        } else {
            // Centre the guide vertically in the given area, shifted down by the top offset
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            // Example: height 800, guideHeight 200, topOffset 50 gives (800 - 200) / 2 + 50 = 350
            // px from the top.
            layoutParams.topMargin = ((containerHeight - guideHeight) / 2f + topOffset).toInt()
        }

        guideContainer?.addView(view, layoutParams)
    }

    private fun fadeOut(view: View?, callback: () -> Unit) {
        view?.animate()
            ?.alpha(0f)
            ?.setInterpolator(AccelerateDecelerateInterpolator())
            ?.setDuration(300)
            ?.setListener(AnimationEndListener(callback))
            ?.start()
    }

    private fun fadeIn(view: View) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.animate()
            .alpha(1f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(300)
            .start()
    }

    /**
     * Both a tap and the animation end call this, so it can run twice; the second call finds no
     * parent and removes nothing.
     */
    fun closeGuide() = MethodInvoker.post(this) {
        fadeOut(guideContainer) {
            guideContainer?.parent?.let { it as? ViewGroup }?.removeView(guideContainer)
        }
    }

    /**
     * Runs the callback only on end, so a cancelled fade leaves the container attached.
     */
    class AnimationEndListener(private val callback: () -> Unit) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }

        override fun onAnimationCancel(animation: Animator) = Unit
    }

    /**
     * Does not change visibility; it only picks centered or offset placement for the Lottie view.
     */
    override fun setVisible(visible: Boolean) {
        centered = visible
    }
}
