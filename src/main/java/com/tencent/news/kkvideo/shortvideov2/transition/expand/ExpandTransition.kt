/*
 * Fades an expanded video page's title, content, footer, guide bubble and progress bar as the
 * slide offset changes, and resets their visibility when the page is shown, hidden or expanded.
 * onSlide passes the scaled offset through an ease curve, so the title goes from opaque to clear
 * while the other views follow at 90% of its opacity. onVisibilityChanged and onExpandChanged set
 * a visibility only when it differs from the current one. When the context is a
 * VerticalVideoVideoActivity, onVisibilityChanged also switches the navigation bar's dark mode.
 */
package com.tencent.news.kkvideo.shortvideov2.transition.expand

import android.content.Context
import android.view.View
import android.view.animation.Interpolator
import android.widget.TextView
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.kkvideo.shortvideo.VerticalVideoVideoActivity
import com.tencent.news.kkvideo.shortvideo.widget.ControlBar
import com.tencent.news.kkvideo.shortvideo.widget.hideControls
import com.tencent.news.kkvideo.shortvideo.widget.setProgress
import com.tencent.news.kkvideo.shortvideo.widget.showControls
import com.tencent.news.kkvideo.shortvideov2.transition.PageTransitionListener

/**
 * 展开页面转场
 */
class ExpandTransition(
    private var context: Context,
    private var titleView: TextView?,
    private var contentView: View?,
    private var footerView: View?,
    private var progressWidget: ControlBar?,
    private var bubbleView: View?
): PageTransitionListener {

    /**
     * A cubic-bezier ease in-out curve that maps 0 to 0 and 1 to 1. onSlide applies it to the
     * scaled offset.
     */
    private var interpolator: Interpolator

    /**
     * 缩放因子
     */
    private var scaleFactor = 0f

    init {
        interpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1f)
        // Speeds up the fade: the offset is multiplied by 1.875 and capped at 1, so the views are
        // fully faded once slideOffset reaches about 0.533 (1 / 1.875).
        scaleFactor = 1.875f
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            contentView?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
            footerView?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
            bubbleView?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
            // There is no safe call here, so showControls must be an extension on the nullable
            // ControlBar type.
            progressWidget.showControls()
            (context as? VerticalVideoVideoActivity)?.setNavigationBarDarkMode(true)
        } else {
            contentView?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
            footerView?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
            bubbleView?.let {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
            }
            progressWidget.hideControls()
            (context as? VerticalVideoVideoActivity)?.setNavigationBarDarkMode(false)
        }
    }

    /**
     * isExpand is not read: both expanding and collapsing bring the content, footer, bubble and
     * progress controls back into view.
     */
    override fun onExpandChanged(isExpand: Boolean) {
        super.onExpandChanged(isExpand)
        contentView?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        footerView?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        progressWidget.showControls()
        bubbleView?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
    }

    override fun onSlide(slideOffset: Float) {
        // Example: slideOffset 0 gives value 1, so the title is opaque; slideOffset 0.6 scales to
        // 1.125, is capped at 1, and gives value 0, so the title is transparent.
        val value = 1 - interpolator.getInterpolation((slideOffset * scaleFactor).coerceAtMost(1f))
        titleView?.alpha = value
        // This local shadows the parameter. From here on, slideOffset holds an alpha from 0 to
        // 0.9, which keeps the other views at 90% of the title's opacity.
        val slideOffset = value * 0.9f
        contentView?.alpha = slideOffset
        footerView?.alpha = slideOffset
        bubbleView?.alpha = slideOffset
        // The progress bar gets the same 0 to 0.9 value that is used as alpha.
        progressWidget?.setProgress(slideOffset)
    }

    override fun onStateChanged(newState: Boolean) {
        super.onStateChanged(newState)
    }

}
