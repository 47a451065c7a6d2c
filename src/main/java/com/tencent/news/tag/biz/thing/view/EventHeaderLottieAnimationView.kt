/*
 * A Lottie view loads an animation from a URL and shows it in place of a static image once loading
 * succeeds, pausing playback while the list around it scrolls. setUrl hides the view for an empty
 * URL, or else copies the image's aspect ratio, starts the load and registers a listener that
 * decides which of the two views is shown. Attaching plays or cancels according to the view's own
 * visibility, and detaching always cancels. Each scroll event stops playback and reschedules a
 * delayed check that resumes it only if the view is still partly on screen.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.ext.UrlLoadListener
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.lifecycle.ListAttachListener
import com.tencent.news.utils.AppUtil
import com.tencent.news.widget.nb.view.LottieAnimationEx

class EventHeaderLottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LottieAnimationEx(context, attrs, defStyleAttr), ListAttachListener {

    init {
        // Whether it loops comes from the lazily read remote flag, so it is fixed when each view
        // is constructed.
        loop(eventHeaderLottieLoop)
    }

    /**
     * Reused as the output buffer for getLocalVisibleRect, so no new Rect is allocated on each
     * check.
     */
    private var rect = Rect()

    // Plays the animation only while part of the view is visible on screen.
    private var checkPlayRunnable = Runnable {
        // getLocalVisibleRect returns false when no part of the view is on screen, for example
        // after it has scrolled fully out of the list.
        if (getLocalVisibleRect(rect)) {
            if (!this.isAnimating) {
                playAnimation()
            }
        } else {
            if (this.isAnimating) {
                cancelAnimation()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only this view's own visibility flag is checked here, not whether a parent is hidden.
        if (visibility == VISIBLE) {
            playAnimation()
        } else {
            cancelAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    override fun onListScrolled(view: RecyclerView?, key: String?, dx: Int, dy: Int) {
        super.onListScrolled(view, key, dx, dy)
        if (this.isAnimating) {
            cancelAnimation()
        }
        // Re-check visibility once scrolling has paused.
        AppUtil.removeFromMainThread(checkPlayRunnable)
        // Removing before posting keeps only the newest pending check: with scroll events every 16
        // ms the check keeps moving back and runs only 200 ms after the last one.
        AppUtil.postToMainThreadDelayed(checkPlayRunnable, 200)
    }

    /**
     * Switches between the static image and the animation depending on whether the URL load
     * succeeds or fails.
     */
    private class LottieUrlLoadListener(private val imageView: AsyncImageView,
                                        private val lottieView: EventHeaderLottieAnimationView)
        : UrlLoadListener {

        override fun onLoadSuccess(url: String?) {
            // INVISIBLE, not GONE, keeps the image's space in the layout while the animation
            // shows.
            imageView.visibility = View.INVISIBLE
            lottieView.visibility = View.VISIBLE
            lottieView.playAnimation()
        }

        override fun onLoadFailed(url: String?, code: Int, msg: String?): Boolean {
            imageView.visibility = View.VISIBLE
            lottieView.visibility = View.GONE
            return false
        }

    }

    fun setUrl(lottieUrl: String?, imageView: AsyncImageView) {
        if (lottieUrl.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            // Taking the image's aspect ratio gives the animation the same shape as the image it
            // replaces.
            setAspectRatio(imageView.aspectRatio)
            setAnimationFromUrl(lottieUrl)
            setUrlLoadListener(LottieUrlLoadListener(imageView, this))
        }
    }
}
