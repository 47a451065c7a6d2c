/*
 * Shows a follow bubble that is inflated lazily from a ViewStub and cross-faded against
 * parentView. show() runs only while pendingUpdate is true, the bubble is not already shown and it
 * has not been dismissed. It then inflates the bubble, applies the unfollowed styling and animates
 * the bubble's alpha from 0 to 1 while parentView goes from 1 to 0. hide() cancels the fade and
 * restores both views. dismiss() also blocks show() until clearDismissed() is called, and
 * setItem() hides the bubble whenever the item id changes.
 */
package com.tencent.news.video.list.cell.cpbar.subscribe

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.skin.SkinHelper
import com.tencent.news.video.VideoResIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 关注泡泡
 *
 * 显隐: alpha 过渡 (与 parentView 交错淡入淡出)
 */
class FollowButtonController(private val parentView: View?, private val viewStub: ViewStub) {

    private var followView: View? = null
    private var clickListener: View.OnClickListener? = null
    private var item: Item? = null

    // 为 true 时允许 show() 展示; updateFollowState() 后关闭
    private var pendingUpdate = true
    // 运行时 true 表示 alpha 动画已开始展示
    private var shown = false
    // 为 true 时 show() 不再展示, 直到 clearDismissed()
    private var dismissed = false
    // Bubble view 的 alpha 插值动画
    private var animator: ValueAnimator? = null

    /**
     * The listener is stored so that show() can attach it after a later inflation. Clicks are
     * reported with parentView rather than the bubble, wrapped in the EventCollector before and
     * after calls.
     */
    fun setClickListener(listener: View.OnClickListener) {
        clickListener = listener
        followView?.setOnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            listener.onClick(parentView)
            EventCollector.getInstance().onViewClicked(v)
        }
    }

    fun inflateView() {
        // ViewStub can inflate only once, so a second call must return early.
        if (followView != null) return
        followView = viewStub.inflate()
    }

    fun setPendingUpdate(pending: Boolean) { pendingUpdate = pending }

    /**
     * Clearing pendingUpdate makes any later show() return false until setPendingUpdate(true) is
     * called.
     */
    fun updateFollowState(isFollow: Boolean) {
        pendingUpdate = false
        bindFollowState(isFollow)
    }

    fun setItem(item: Item?) {
        // Ids are compared with safe calls, so null to null, or two items with the same id, keep
        // the bubble. Any other change hides it.
        if (this.item?.id != item?.id) {
            hide()
        }
        this.item = item
    }

    fun show(onEnd: () -> Unit): Boolean {
        // Each guard returns false without starting an animation, which lets callers tell whether
        // a fade began.
        if (!pendingUpdate) return false
        if (shown) return false
        if (dismissed) return false
        inflateView()
        clickListener?.let {
            followView?.setOnClickListener { v ->
                EventCollector.getInstance().onViewClickedBefore(v)
                clickListener?.onClick(parentView)
                EventCollector.getInstance().onViewClicked(v)
            }
        }
        val fv = followView ?: return false
        bindFollowState()
        // Cancelling the previous fade sets that animator's own canceled flag, so its onEnd is
        // skipped.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            interpolator = AnimatorInterpolators.getDefaultInterpolator()
            addListener(object : Animator.AnimatorListener {
                // ValueAnimator still calls onAnimationEnd after a cancel, and this flag keeps a
                // cancelled fade from reporting completion.
                private var canceled = false
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) { canceled = true }
                override fun onAnimationEnd(animation: Animator) { if (!canceled) onEnd() }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    if (fv.visibility != View.VISIBLE) fv.visibility = View.VISIBLE
                    // shown is set when the animation starts, not when show() returns.
                    shown = true
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
            })
            addUpdateListener {
                // For example, t = 0.4 gives parentView an alpha of 0.6 and the bubble an alpha of
                // 0.4.
                val t = it.animatedValue as Float
                parentView?.alpha = (1 - t)
                fv.alpha = (t)
            }
        }
        animator?.start()
        return true
    }

    fun hide() {
        // Only shown is reset here; pendingUpdate and dismissed are left unchanged.
        shown = false
        animator?.cancel()
        parentView?.alpha = 1f
        followView?.run {
            if (visibility != View.GONE) visibility = View.GONE
        }
    }

    fun dismiss() {
        hide()
        dismissed = true
    }

    fun clearDismissed() { dismissed = false }

    /**
     * The default false means show() always starts with the unfollowed icon, text colour and
     * background.
     */
    private fun bindFollowState(isFollow: Boolean = false) {
        val fv = followView ?: return
        fv.findViewById<View>(ResIds.followIconId)?.let { iconView ->
            if (isFollow) { if (iconView.visibility != View.GONE) iconView.visibility = View.GONE }
            else { if (iconView.visibility != View.VISIBLE) iconView.visibility = View.VISIBLE }
        }
        fv.findViewById<TextView>(ResIds.followTextId)?.let { textView ->
            SkinHelper.setTextColorRes(textView,
                if (isFollow) AttrRes2.textColorFollowed else AttrRes2.textColorFollow)
            textView.text = if (isFollow) "已关注" else "关注"
        }
        SkinHelper.setViewBackgroundRes(fv,
            if (isFollow) ResIdsPrimary.followedBtnBgPlain else ResIdsPrimary.followBtnBgPlain)
    }

    init {
        // This runs at construction, before any inflate, so the stub always inflates the bubble
        // layout.
        viewStub.layoutResource = VideoResIds.followBubbleLayout
    }
}
