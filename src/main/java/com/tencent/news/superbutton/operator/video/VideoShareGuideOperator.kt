/*
 * Swaps a video item's share icon for an alternate icon through a guide animation once playback
 * progress reaches a threshold. A shared AnimatorSet shrinks the old icon from 1 to 0 while the
 * new icon grows from 0 to 1, then optionally pulses the new icon. The set is handed to changeIcon
 * in bind, and the playback listener registered in onAttached starts the guide through
 * onCellAction. The guideShown latch stops repeated triggering until cancelAndReset clears it on
 * stop, detach or a new item.
 */
package com.tencent.news.superbutton.operator.video

import com.tencent.news.actionbutton.view
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.changeicon.ChangeIconAnimHost
import com.tencent.news.actionbutton.simple.SimpleButton
import com.tencent.news.biz.video.VideoViewIds
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.oauth.wxapi.WxApiHolder
import com.tencent.news.superbutton.operator.weibo.WeiboShareUtils
import com.tencent.news.ui.listitem.ShareBarPresenter
import com.tencent.news.video.list.cell.VideoCellWrapper
import com.tencent.news.video.list.cell.VideoChangeIconShareGuideExpData
import com.tencent.news.video.list.cell.CellCallback

class VideoShareGuideOperator(
    params: ActionBarParams,
    val changeIcon: ChangeIconAnimHost<ButtonData>,
    val expData: VideoChangeIconShareGuideExpData
) : VideoShareLabelOperator(params, changeIcon), CellCallback {

    // 引导动画是否已触发过
    val isGuideShown: Boolean
        get() = guideShown

    /**
     * Set by onCellAction and cleared only by cancelAndReset, so onProgress fires the guide at
     * most once per reset cycle.
     */
    private var guideShown = false
    private var iconView: View? = null
    val oldIconView: View?
        get() = changeIcon.oldIconView

    // 能否看到图标
    val isIconVisible: Boolean
        get() = iconView?.visibility == View.VISIBLE

    /**
     * All four animators are built once in init, so expData values read here are fixed for this
     * operator's lifetime.
     */
    private val hideAnimator: ValueAnimator
    private val showAnimator: ValueAnimator
    private val breathAnimator: ValueAnimator
    private val animatorSet: AnimatorSet

    init {
        hideAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                onHideAnimUpdate(it)
            }
            duration = 250
            interpolator = PathInterpolatorCompat.create(
                0.333f, 0f, 0.833f, 0.833f
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Keeps the old icon hidden after it has shrunk to 0, so later scale resets on
                    // the new icon don't reveal it.
                    changeIcon.showOldIconVisibility(View.INVISIBLE)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        showAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                onShowAnimUpdate(it)
            }
            duration = 250
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The new icon is made visible at the start so it is seen growing from scale
                    // 0.
                    changeIcon.setChangeIconVisibility(View.VISIBLE)
                }

                override fun onAnimationEnd(animation: Animator) {
                    changeIcon.showOldIconVisibility(View.INVISIBLE)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // One cycle pulses the icon up 15% and back within the 2000 ms duration.
        breathAnimator = ValueAnimator.ofFloat(1f, 1.15f, 1f).apply {
            addUpdateListener {
                onBreathAnimUpdate(it)
            }
            duration = 2000
            interpolator = PathInterpolatorCompat.create(0.333f, 0f, 0.667f, 1f)
            if (expData.breathAnimTime > 0) {
                // repeatCount counts extra runs, so breathAnimTime 3 gives repeatCount 2 and three
                // pulses. With 0 or less, no pulse is added to the set.
                repeatCount = expData.breathAnimTime - 1
            }
        }

        animatorSet = AnimatorSet().apply {
            // with() runs hide and show together, and before() starts the pulse only after both
            // finish.
            play(hideAnimator).with(showAnimator).apply {
                if (expData.breathAnimTime > 0) {
                    before(breathAnimator)
                }
            }
        }
    }

    // 触发引导动画
    override fun onCellAction() {
        // Returns without setting guideShown when the alternate icon already shows.
        if (isIconVisible) {
            return
        }
        // 触发引导动画
        changeIcon.play()
        guideShown = true
    }

    // 进度监听
    private val scrollCallback = object : VideoCellWrapper.PlaybackListener {
        // 停止时, 重置图标状态
        override fun onStop() {
            handleScrollStop()
        }

        // 进度达到阈值时触发引导动画
        override fun onProgress(progress: Float) {
            // With a threshold of 0.5, progress 0.4 is ignored and 0.5 triggers the guide.
            if (isGuideShown || progress < expData.triggerThreshold) {
                return
            }
            onCellAction()
        }
    }

    // 覆盖原有share按钮
    override val actionButton: ButtonPresenter<ButtonData>
        get() = changeIcon

    // 覆盖原有share按钮
    override val shareButton: SimpleButton<ButtonData>
        get() = changeIcon

    // 初始化图标
    override fun bind(presenter: ButtonPresenter<ButtonData>, buttonView: ButtonView<ButtonData>) {
        super.bind(presenter, buttonView)
        // If the view is missing, iconView stays null and no animation is wired, so the guide has
        // nothing to scale.
        iconView = buttonView.view.findViewById<View?>(VideoViewIds.changeIconView)
        val view = iconView
        if (view != null) {
            changeIcon.setChangeIcon(view)
            changeIcon.setAnim(animatorSet)
        }
    }

    // 如果图标可见时, 点击回调重置图标状态
    override fun performClickAction(view: View) {
        // Read once, before any click handling, so the restore and the share choice both use the
        // same state.
        val iconVisible = isIconVisible
        if (iconVisible) {
            // Restores scales and visibility after one second. It neither cancels the set nor
            // clears guideShown, so the guide won't replay for this item.
            SchedulerDispatch.postDelayed({
                resetIconState()
            }, 1000)
        }
        // Shares straight to WeChat only when the alternate icon shows, shareToWx is 1 and WeChat
        // is installed. Every other case uses the default click action.
        if (iconVisible && expData.shareToWx == 1 && WxApiHolder.isWxInstalled()) {
            ShareBarPresenter.DefaultShareHelper(actionBar.context).share(
                WeiboShareUtils.buildShareData(
                    item,
                    pageJumpType,
                    footerText
                )
            )
        } else {
            super.performClickAction(view)
        }
    }

    override fun onAttached() {
        getVideoCell()?.setCallback(scrollCallback)
    }

    override fun onDetached() {
        getVideoCell()?.setDetailCallback(scrollCallback)
        // Stops any running guide and clears the latch, so a reattached cell starts fresh.
        cancelAndReset()
    }

    // 绑定新数据时, 判断和老数据的 item 对象是否一致
    override fun onDataChanged(model: ButtonData) {
        updateFrom(model)
    }

    override fun updateFrom(data: ButtonData) {
        // The same item rebinding keeps the current animation state. A different item resets it
        // before the base update.
        if (this.data?.item == data.item) {
            return
        }
        cancelAndReset()
        super.updateFrom(data)
    }

    private fun handleScrollStop() {
        cancelAndReset()
    }

    fun cancelAndReset() {
        guideShown = false
        // Cancelled before the scales are reset, so a pending update can't overwrite the restored
        // scale.
        animatorSet.cancel()
        resetIconScale()
    }

    // 恢复图标默认状态为显示状态
    private fun resetIconState() {
        resetIconScale()
    }

    // 重置图标大小
    fun resetIconScale() {
        val oldIcon = oldIconView
        oldIcon?.scaleX = 1f
        oldIcon?.scaleY = 1f
        val newIcon = iconView
        newIcon?.scaleX = 1f
        newIcon?.scaleY = 1f
        // Leaves the old icon shown at full size and the alternate icon hidden.
        changeIcon.setChangeIconVisibility(View.INVISIBLE)
        changeIcon.showOldIconVisibility(View.VISIBLE)
    }

    private fun onHideAnimUpdate(animation: ValueAnimator) {
        applyScale(oldIconView, animation)
    }

    private fun onShowAnimUpdate(animation: ValueAnimator) {
        applyScale(iconView, animation)
    }

    private fun onBreathAnimUpdate(animation: ValueAnimator) {
        applyScale(iconView, animation)
    }

    // 按动画当前值缩放图标
    fun applyScale(view: View?, animation: ValueAnimator) {
        // A non-Float animated value yields null, and the view is then left unchanged.
        val scale = animation.animatedValue as? Float
        scale?.let {
            view?.scaleX = it
            view?.scaleY = it
        }
    }
}
