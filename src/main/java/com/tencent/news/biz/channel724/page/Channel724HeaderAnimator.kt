/*
 * Slides a header FrameLayout in and out as the list scrolls vertically. updateHeaderVisibility
 * turns scroll-driven toggling on or off, and onScrolled reacts only while it is on. A scroll up
 * of more than 10 pixels plays a 200 ms translationY slide from minus the header height to 0, and
 * a scroll down of more than 10 pixels plays the reverse. The showing and hiding flags and the
 * isStarted checks stop the same direction from starting again until the opposite one has run.
 */
package com.tencent.news.biz.channel724.page

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.extension.isTrue
import com.tencent.news.qndetail.scroll.ScrollListener
import com.tencent.news.qndetail.scroll.originY
import com.tencent.news.utils.view.ViewUtils

class Channel724HeaderAnimator(layout: FrameLayout?) : ScrollListener {
    /**
     * Set only by updateHeaderVisibility; while it is false, onScrolled never animates.
     */
    private var headerVisible = false

    private var headerLayout: FrameLayout?
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null

    /**
     * Starting one direction sets its flag and clears the other. updateHeaderVisibility also sets
     * hiding, so hideHeader stays blocked until a showHeader call clears it.
     */
    private var showing = false
    private var hiding = false

    init {
        headerLayout = layout
    }

    override fun onScrolled(recyclerView: ViewGroup, scrollXY: IntArray) {
        scrollXY ?: return
        val dy = scrollXY.originY
        // Example: dy = -15 with the header INVISIBLE starts the show; dy = -5 does nothing, so
        // small jitter within 10 pixels either way is ignored.
        if (headerVisible && dy < -10 && headerLayout?.visibility != View.VISIBLE) {
            showHeader()
        }
        if (headerVisible && dy > 10 && headerLayout?.visibility == View.VISIBLE) {
            hideHeader()
        }
    }

    private fun showHeader() {
        if (showing || showAnimator?.isStarted.isTrue) {
            return
        }
        showing = true
        hiding = false

        // The animator is built only once, so the slide distance comes from the header height at
        // the first show. A later setHeaderLayout does not change the target or the distance of an
        // animator that already exists.
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(
                headerLayout,
                "translationY",
                -(headerLayout?.height?.toFloat() ?: 0f),
                0f
            ).setDuration(200)
            showAnimator?.run {
                addListener(object : AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // The header becomes visible as the slide begins, so it is seen moving
                        // down from its off-screen offset.
                        ViewUtils.setVisibilityValue(headerLayout, View.VISIBLE)
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            showAnimator?.apply {
                addListener(object : AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        showAnimator?.cancel()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
            }
        }
        showAnimator?.start()
    }

    private fun hideHeader() {
        if (hiding || hideAnimator?.isStarted.isTrue) {
            return
        }
        hiding = true
        showing = false
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(
                headerLayout,
                "translationY",
                0f,
                -(headerLayout?.height?.toFloat() ?: 0f)
            ).setDuration(200)
            hideAnimator?.run {
                addListener(object : AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Marking the header INVISIBLE after the slide lets onScrolled's
                        // visibility check allow the next show, while the header keeps its layout
                        // space.
                        ViewUtils.setVisibilityValue(headerLayout, View.INVISIBLE)
                        hideAnimator?.cancel()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }
        hideAnimator?.start()
    }

    fun getHeaderLayout(): FrameLayout? {
        return headerLayout
    }

    // Hides the header once the scroll position plus the header height falls below the sticky threshold
    fun updateHeaderVisibility(stickyHead: Int, delta: Int, ratio: Float) {
        // Example: with stickyHead 300 and a header 120 high, delta 150 gives 270 < 300, so the
        // header is disabled and hidden at once with no animation. Delta 200 gives 320, which
        // turns scroll toggling back on.
        if (delta + (headerLayout?.height ?: 0) < stickyHead) {
            headerVisible = false
            hiding = true
            showing = false
            ViewUtils.setVisibilityValue(headerLayout, View.INVISIBLE)
        } else {
            headerVisible = true
        }
    }

    fun setHeaderLayout(headerLayout: FrameLayout?) {
        this.headerLayout = headerLayout
    }

}
