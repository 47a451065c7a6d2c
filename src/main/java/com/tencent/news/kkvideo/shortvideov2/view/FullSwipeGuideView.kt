/*
 * Shows a one-time Lottie swipe guide over a short-video item, inflated lazily from a ViewStub,
 * when the item comes on screen with no active behavior or when the scene turns landscape. Two
 * gates keep it from showing again: a persistent flag under spKey through SpUtils, and the
 * process-wide shownFlags map. showGuide picks the URL, inflates the stub, plays the animation and
 * registers the position with the host's CareGuideDisplayLimit behavior, while the nested
 * listeners fade the view in, fade it out and hide it. Every method first asks PatchRedirectCenter
 * for a redirector and, if one is returned, hands the call over and skips its own body.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewStub
import com.airbnb.lottie.LottieAnimationView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayoutIds
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.behavior.CareGuideDisplayLimit
import com.tencent.news.kkvideo.shortvideov2.behavior.CareGuideType
import com.tencent.news.kkvideo.shortvideov2.scene.SceneOrientationListener
import com.tencent.news.kkvideo.shortvideov2.scene.isBehaviorActive
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.sp.SpUtils

/**
 * spKey names both the persistent preference flag and the shownFlags entry, so instances built
 * with the same key share a single showing.
 */
class FullSwipeGuideView(
    private var stub: ViewStub?,
    private var spKey: String = "sp_key_up_swipe_full_guide_shown",
) : ShortVideoItemView, SceneOrientationListener {

    init {
        val redirector = PatchRedirectCenter.getRedirector(2831, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, stub, spKey)
        } else {
            // The stub needs its layout before inflateGuideView calls inflate, and setting it here
            // covers inflation at any later time.
            stub?.layoutResource = ShortVideoLayoutIds.fullSwipeGuide
        }
    }

    /**
     * Stays null until showGuide first inflates the stub; hideGuide does nothing while it is null.
     */
    private var guideView: View? = null
    /**
     * Used both to decide whether showInScreen may try the guide and to register the shown
     * position.
     */
    private var pageOperatorHandler: VideoPageHost? = null
    /**
     * Taken from the latest setData call and recorded when the guide is shown, so setData should
     * run before showInScreen.
     */
    private var position: Int = 0

    override fun onLandScape() {
        val redirector = PatchRedirectCenter.getRedirector(2831, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort(), this)
            return
        }
        // Landscape runs the same gated path as coming on screen, so it cannot show the guide
        // again once either flag is set.
        showGuide()
    }

    override fun onPortrait() {
        val redirector = PatchRedirectCenter.getRedirector(2831, 16.toShort())
        if (redirector != null) {
            redirector.redirect(16.toShort(), this)
        }
    }

    override fun setPageOperatorHandler(handler: VideoPageHost?) {
        val redirector = PatchRedirectCenter.getRedirector(2831, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, handler)
            return
        }
        pageOperatorHandler = handler
    }

    override fun showInScreen() {
        val redirector = PatchRedirectCenter.getRedirector(2831, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this)
            return
        }
        super<ShortVideoItemView>.showInScreen()
        // The guide is only attempted while no behavior is active on the page host.
        if (!pageOperatorHandler.isBehaviorActive()) {
            showGuide()
        }
    }

    override fun dismissInScreen(isOutOfScreen: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(2831, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, isOutOfScreen)
            return
        }
        super<ShortVideoItemView>.dismissInScreen(isOutOfScreen)
        // Only sets the view to GONE; the fade listeners may still call hideGuide later, which is
        // harmless because it checks visibility first.
        hideGuide()
    }

    override fun setData(item: Item, position: Int, channel: String) {
        val redirector = PatchRedirectCenter.getRedirector(2831, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, item, position, channel)
            return
        }
        this.position = position
    }

    private fun getAnimationUrl(): String {
        val redirector = PatchRedirectCenter.getRedirector(2831, 11.toShort())
        if (redirector != null) {
            return redirector.redirect(11.toShort(), this) as String
        }
        // Reading the URL has a side effect: the first call for a key sets the persistent flag and
        // returns the care-up Lottie URL, and later calls return an empty string, which showGuide
        // treats as do not show. The flag is written before the view is inflated.
        return if (!isGuideShown()) {
            markGuideShown()
            LottieUrls.getCareUpLottie()
        } else {
            ""
        }
    }

    private fun inflateGuideView() {
        val redirector = PatchRedirectCenter.getRedirector(2831, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }
        // A ViewStub can be inflated only once, so an existing view is kept and reused.
        if (guideView != null) return
        guideView = stub?.inflate()
    }

    private fun isGuideShown(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(2831, 12.toShort())
        if (redirector != null) {
            return redirector.redirect(12.toShort(), this) as Boolean
        }
        return SpUtils.getFlag(spKey)
    }

    private fun hideGuideView() {
        val redirector = PatchRedirectCenter.getRedirector(2831, 14.toShort())
        if (redirector != null) {
            redirector.redirect(14.toShort(), this)
            return
        }
        hideGuide()
    }

    private fun hideGuide() {
        val redirector = PatchRedirectCenter.getRedirector(2831, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this)
            return
        }
        guideView?.let { view ->
            if (view.visibility != View.GONE) {
                view.visibility = View.GONE
            }
        }
    }

    private fun showGuide() {
        val redirector = PatchRedirectCenter.getRedirector(2831, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this)
            return
        }
        // Already shown for this key during the current process
        if (shownFlags[spKey].isTrue()) {
            hideGuide()
        } else {
            // First attempt in this process: a fresh key gets the URL, while a key already stored
            // from an earlier process gets an empty string and falls through to hideGuide.
            val animUrl = getAnimationUrl()
            if (animUrl.isNotEmpty()) {
                inflateGuideView()
                val lottieView = guideView?.findViewById<LottieAnimationView>(ShortVideoIds.guideLottieView)
                // If the inflated layout has no Lottie view, nothing plays and the view stays
                // hidden, though the persistent flag is already set.
                if (lottieView != null) {
                    playLottieAnimation(lottieView, animUrl)
                    guideView?.let { view ->
                        if (view.visibility != View.VISIBLE) {
                            view.visibility = View.VISIBLE
                        }
                    }

                    // Registers this position as showing the full-screen swipe guide, then sets
                    // the in-memory flag so later calls in this process go straight to hideGuide.
                    pageOperatorHandler?.getBehavior(CareGuideDisplayLimit::class.java)?.add(position, CareGuideType.FULLSCREEN_SWIPE)
                    shownFlags[spKey] = true
                } else {
                    hideGuide()
                }
            } else {
                hideGuide()
            }
        }
    }

    /**
     * Wraps the Lottie run in fades: alpha goes from 0 to 1 over 200 ms when playback starts, and
     * from 1 to 0 over 200 ms after the last repeat ends, before HideAfterFadeListener hides the
     * guide.
     */
    private class FadeAnimatorListener(
        private val view: LottieAnimationView,
        private val guide: FullSwipeGuideView,
    ) : Animator.AnimatorListener {

        init {
            val redirector = PatchRedirectCenter.getRedirector(2830, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, view, guide)
            }
        }

        override fun onAnimationStart(animation: Animator) {
            val redirector = PatchRedirectCenter.getRedirector(2830, 2.toShort())
            if (redirector != null) {
                redirector.redirect(2.toShort(), this, animation)
                return
            }
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                // A value that is not a Float sets alpha to 0.
                addUpdateListener { animator ->
                    view.alpha = animator.animatedValue as? Float ?: 0f
                }
            }.start()
        }

        override fun onAnimationEnd(animation: Animator) {
            val redirector = PatchRedirectCenter.getRedirector(2830, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, animation)
                return
            }
            ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 200
                addUpdateListener { animator ->
                    view.alpha = animator.animatedValue as? Float ?: 0f
                }
                addListener(HideAfterFadeListener(this@FadeAnimatorListener.guide))
            }.start()
        }

        override fun onAnimationCancel(animation: Animator) {
            val redirector = PatchRedirectCenter.getRedirector(2830, 4.toShort())
            if (redirector != null) {
                redirector.redirect(4.toShort(), this, animation)
                return
            }
            // A cancelled run skips the fade-out and hides at once.
            view.alpha = 0f
            guide.hideGuide()
        }

        override fun onAnimationRepeat(animation: Animator) {
            val redirector = PatchRedirectCenter.getRedirector(2830, 5.toShort())
            if (redirector != null) {
                redirector.redirect(5.toShort(), this, animation)
            }
        }
    }

    /**
     * Chained to the fade-out animator so the guide becomes GONE only once alpha has reached 0.
     */
    private class HideAfterFadeListener(private val guide: FullSwipeGuideView) : Animator.AnimatorListener {

        init {
            val redirector = PatchRedirectCenter.getRedirector(2829, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, guide)
            }
        }

        override fun onAnimationStart(animation: Animator) {
            val redirector = PatchRedirectCenter.getRedirector(2829, 2.toShort())
            if (redirector != null) {
                redirector.redirect(2.toShort(), this, animation)
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            val redirector = PatchRedirectCenter.getRedirector(2829, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, animation)
                return
            }
            guide.hideGuide()
        }

        override fun onAnimationCancel(animation: Animator) {
            val redirector = PatchRedirectCenter.getRedirector(2829, 4.toShort())
            if (redirector != null) {
                redirector.redirect(4.toShort(), this, animation)
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
            val redirector = PatchRedirectCenter.getRedirector(2829, 5.toShort())
            if (redirector != null) {
                redirector.redirect(5.toShort(), this, animation)
            }
        }
    }

    private fun playLottieAnimation(view: LottieAnimationView, url: String) {
        val redirector = PatchRedirectCenter.getRedirector(2831, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, view, url)
            return
        }
        view.setAnimationFromUrl(url)
        // Two repeats give three plays in total, so onAnimationEnd and the fade-out come only
        // after the third.
        view.repeatCount = 2
        view.addAnimatorListener(FadeAnimatorListener(view, this))
        view.playAnimation()
    }

    private fun markGuideShown() {
        val redirector = PatchRedirectCenter.getRedirector(2831, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this)
            return
        }
        SpUtils.setFlag(spKey)
    }
}
