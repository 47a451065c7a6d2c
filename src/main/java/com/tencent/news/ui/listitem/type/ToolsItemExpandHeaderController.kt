/*
 * Keeps a list item's header (type icon, title and an optional timeline time) in step with the
 * bound item, and can cross-fade to a second header when the content changes. Two header sets
 * exist: a static one in the layout, and a second one inflated from a ViewStub the first time it
 * is needed. The state field records which set is visible. bindItem either rebinds the visible set
 * in place or fills the hidden set and fades between them. One AnimatorSet is reused for every
 * fade, and onRelease cancels a fade that is still running.
 */
package com.tencent.news.ui.listitem.type

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.behavior.AnimationDurations
import com.tencent.news.utils.dateformat.TimeFormatUtil
import com.tencent.news.utils.view.ViewUtils

class ToolsItemExpandHeaderController(
    view: View
) : ListItemLifecycle {

    // -1: nothing bound yet, 0: static header shown, 1: next header shown
    private var state: Int = -1
    private val headerWrapper by lazy { view.findViewById<ViewGroup>(ListResourceIds.tools_item_static_header_wrapper) }
    private val icon by lazy { headerWrapper.findViewById<ImageView>(ResIds.news_list_item_group_or_tools_icon) }
    private val text by lazy { headerWrapper.findViewById<TextView>(ResIds.title) }
    private val timeText by lazy { headerWrapper.findViewById<TextView>(ResIds.date_text) }
    /**
     * The stub is inflated on the first access, so the second header costs nothing until the first
     * swap. The delegate runs only once, so inflate is never called twice. The header starts at
     * alpha 0 so it stays invisible until a fade reveals it.
     */
    private val nextHeaderWrapper by lazy {
        view.findViewById<ViewStub>(ListResourceIds.tools_item_animated_header_stub).inflate()
        view.findViewById<ViewGroup>(ListResourceIds.tools_item_animated_header_wrapper).also { it.alpha = 0f }
    }
    private val nextIcon by lazy { nextHeaderWrapper.findViewById<ImageView>(ResIds.news_list_item_group_or_tools_icon) }
    private val nextText by lazy { nextHeaderWrapper.findViewById<TextView>(ResIds.title) }
    private val nextTimeText by lazy { nextHeaderWrapper.findViewById<TextView>(ResIds.date_text) }
    /**
     * Shared by every fade; crossFade cancels it and replaces its listener before each reuse.
     */
    private val animator = AnimatorSet().setDuration(AnimationDurations.getShortDuration())

    override fun bindItem(item: Item, title: String?, canAnimate: Boolean) {
        // A swap happens only after an earlier bind, with canAnimate false and a morning-post
        // item. The first call always has state -1, so change is false and only the static header
        // is bound.
        val change = state != -1 && !canAnimate && ItemClassifier.isMorningPost(item)
        when (state) {
            -1 -> {
                bindHeader(item, icon, text, timeText)
                state = 0
            }
            0 -> {
                if (change) {
                    bindHeader(item, nextIcon, nextText, nextTimeText)
                    crossFade(nextHeaderWrapper, headerWrapper)
                    state = 1
                } else {
                    bindHeader(item, icon, text, timeText)
                }
            }
            1 -> {
                if (change) {
                    bindHeader(item, icon, text, timeText)
                    crossFade(headerWrapper, nextHeaderWrapper)
                    state = 0
                } else {
                    bindHeader(item, nextIcon, nextText, nextTimeText)
                }
            }
        }
    }

    public override fun onRelease() {
        if (animator.isRunning) {
            animator.cancel()
        }
    }

    private fun crossFade(showView: ViewGroup, hideView: ViewGroup) {
        // If a fade is still running, cancelling it first fires the old listener, which snaps
        // those views to their final alpha and visibility before the new fade begins.
        animator.cancel()
        animator.removeAllListeners()
        val disappearAnimator = ObjectAnimator.ofFloat(hideView, "alpha", 1f, 0f)
        val appearAnimator = ObjectAnimator.ofFloat(showView, "alpha", 0f, 1f)
        // The same incoming and outgoing views are passed for start, end and cancel, so the
        // outcome is identical whether the fade completes or is cut short.
        animator.addListener(ExpandAnimatorListener(showView, hideView, showView, hideView, showView))
        animator.play(disappearAnimator).with(appearAnimator)
        animator.start()
    }

    private fun bindTimeText(view: TextView?, item: Item) {
        // A time is shown only for the 724 scene type; every other item hides the field.
        if (ItemClassifier.is724SceneType(item)) {
            ViewUtils.setTextOrGone(view, TimeFormatUtil.formatTimeLineTime(item.timestamp))
        } else {
            if (view?.visibility != View.GONE) {
                view?.visibility = View.GONE
            }
        }
    }

    private fun bindHeader(item: Item, view: ImageView, view1: TextView, view2: TextView) {
        ItemViewUtils.bindTypeIcon(view, item)
        ItemViewUtils.bindTitle(view1, item)
        bindTimeText(view2, item)
    }

    /**
     * Forces the final alpha and visibility at the end or cancel of a fade, so a fade that is
     * interrupted never leaves both headers half-visible.
     */
    private class ExpandAnimatorListener(
        val showOnEndView: View,
        val hideOnEndView: View,
        val showOnCancelView: View,
        val hideOnCancelView: View,
        val showOnStartView: View
    ) : Animator.AnimatorListener {

        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            showOnEndView.alpha = 1f
            hideOnEndView.alpha = 0f
            if (hideOnEndView?.visibility != View.GONE) {
                hideOnEndView?.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animator: Animator) {
            showOnCancelView.alpha = 1f
            hideOnCancelView.alpha = 0f
            if (hideOnCancelView?.visibility != View.GONE) {
                hideOnCancelView?.visibility = View.GONE
            }
        }

        /**
         * The incoming view may have been set to GONE by an earlier fade, and it would stay unseen
         * while its alpha rises unless made visible here.
         */
        override fun onAnimationStart(animator: Animator) {
            if (showOnStartView?.visibility != View.VISIBLE) {
                showOnStartView?.visibility = View.VISIBLE
            }
        }
    }
}
