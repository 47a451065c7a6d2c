/*
 * Drives an animated share button in a feed footer. Binding requires an AnimPlayable presenter and
 * hands it a bounce animation that scales the presenter's root view. A click builds share data
 * through WeiboShareUtils and passes it to the share helper. updateFrom may detach the button from
 * its host and sets needsReplay when the presenter is not attached; isAttachable then uses up that
 * flag to play the bounce once, and onDetached records a click time on the debouncer.
 */
package com.tencent.news.superbutton.operator.weibo

import android.animation.AnimatorSet
import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.animsimple.AnimPlayable
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.shareprefrence.UpDownMarkStore
import com.tencent.news.superbutton.operator.SubscribeOperatorBase
import com.tencent.news.superbutton.operator.video.ActionBarClickDebouncer
import com.tencent.news.ui.listitem.ShareBarPresenter
import com.tencent.news.utils.lang.ThrowableUtils

/**
 * 微博Feed流 footer 分享按钮操作器
 *
 * @param actionBarParams 操作栏参数
 */
class WeiboShareFooterOperator(
    actionBarParams: ActionBarParams
) : SubscribeOperatorBase(actionBarParams) {

    private val shareHelper = ShareBarPresenter.DefaultShareHelper(actionBarParams.context)
    private val videoOperator = ActionBarClickDebouncer()

    /**
     * 动画集合，负责分享按钮的放大缩小动画
     */
    private var animatorSet: AnimatorSet? = null
    private var needsReplay: Boolean = false

    /**
     * 分享按钮展示器
     */
    private var animPresenter: AnimPlayable<ButtonData>? = null

    override fun getOpType(): Int = 3

    override fun bind(
        button: ButtonPresenter<ButtonData>,
        buttonView: ButtonView<ButtonData>
    ) {
        super.bind(button, buttonView)
        when (button) {
            is AnimPlayable<*> -> {
                @Suppress("UNCHECKED_CAST")
                animPresenter = button as AnimPlayable<ButtonData>
                animatorSet = createAnimatorSet()
                animPresenter?.setAnim(animatorSet ?: return)
            }
            else -> ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
        }
    }

    /**
     * 构建分享数据并发起分享
     *
     * @param view 视图
     */
    override fun onClick(view: View) {
        val shareData = WeiboShareUtils.buildShareData(item, pageJumpType, "timelineCellFooter")
        shareHelper.share(shareData)
    }

    override fun updateFrom(data: ButtonData) {
        // 需要时先将按钮从宿主中解绑
        val button = view
        if (button != null) {
            // The button is detached when the debouncer accepts the data or a replay is still
            // pending from the previous update.
            val touchChanged = videoOperator.tryAcceptClick(data)
            if (touchChanged.or(needsReplay)) {
                actionBar.superButtonListener?.detachButton(button)
            }
        }
        super.updateFrom(data)
        UpDownMarkStore.isHotPushMarked(item?.id)
        // A null presenter leaves needsReplay false, because null == false is false; only a
        // presenter that reports isAttach false schedules a replay.
        needsReplay = animPresenter?.isAttach == false
    }

    override fun isAttachable(): Boolean {
        if (!needsReplay) {
            return false
        }
        needsReplay = false
        // A running set is cancelled first so the replay starts again from scale 0 instead of
        // overlapping the earlier run.
        if (animatorSet != null && animatorSet!!.isRunning) {
            animatorSet?.cancel()
        }
        animPresenter?.play()
        return true
    }

    override fun onDetached() {
        super.onDetached()
        videoOperator.recordClickTime()
    }

    private fun createAnimatorSet(): AnimatorSet =
        AnimatorSet().apply {
            play(WeiboShareUtils.createBounceAnimator(animPresenter?.rootView))
        }

    // 空实现
    fun setAnimEnabled(enabled: Boolean) {
    }

}
