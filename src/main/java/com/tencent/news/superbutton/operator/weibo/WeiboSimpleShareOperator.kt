/*
 * Drives a share button that shows a share count or the default label. Binding requires an
 * AnimSimpleDelegateButton. Each updateFrom resets the text padding, sets the text, dims the
 * button when sharing is disabled, reports an exposure and clears the played flag. The next
 * isAttachable call then plays, once, an animation that slides the text padding from 0 to minus
 * the text's measured width. While attached, the operator listens for list write-back events and
 * refreshes the count for its own item. Clicks either show a tip or go to the list item's header
 * helper.
 */
package com.tencent.news.superbutton.operator.weibo

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.animsimple.AnimSimpleDelegateButton
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.share.utils.PosterShareHelper
import com.tencent.news.superbutton.operator.SubscribeOperatorBase
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.ui.listitem.ActionForbidLogger
import com.tencent.news.ui.listitem.CommentJumpHelper
import com.tencent.news.ui.listitem.ItemActionCallback
import com.tencent.news.utils.WeiBoTipUtils
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 微博Feed流中普通分享按钮操作器
 *
 * @param actionBarParams 操作栏参数
 */
class WeiboSimpleShareOperator(
    actionBarParams: ActionBarParams
) : SubscribeOperatorBase(actionBarParams) {
    /**
     * The subscription lives only from onAttached to onDetached, so write-back events reach this
     * operator only while it is attached.
     */
    private var subscriptionHelper = SubscriptionHelper()
    /**
     * 动画集合，负责分享按钮的数字位移动画
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * 动画播放标记，防止动画重复播放
     */
    private var played = false
    /**
     * 分享按钮展示器
     */
    private var presenter10: AnimSimpleDelegateButton<ButtonData>? = null

    override fun getOpType(): Int = 4

    override fun bind(
        button: ButtonPresenter<ButtonData>,
        buttonView: ButtonView<ButtonData>
    ) {
        super.bind(button, buttonView)
        when (button) {
            is AnimSimpleDelegateButton<*> -> {
                @Suppress("UNCHECKED_CAST")
                presenter10 = button as AnimSimpleDelegateButton<ButtonData>
                // The star-projected button is used here, so applyNumFont runs even before the
                // cast result is used elsewhere.
                button.applyNumFont()
            }
            else -> ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
        }
    }

    /**
     * 分享被禁用时给出提示，否则交给列表项回调处理
     *
     * @param view 视图
     */
    override fun onClick(view: View) {
        if (isShareDisabled()) {
            WeiBoTipUtils.showWeiBoTipIfBlocked(item)
            return
        }

        getMenuOperator()?.onItemAction(item, pageJumpType, view, true)
    }

    /**
     * 判断分享功能是否被禁用
     *
     * 判断逻辑：
     * 1. 是否展示计数（isCountVisible）
     * 2. 是否有微博评论，且评论海报分享已被禁用
     *
     * @return true表示分享功能被禁用，false表示分享功能启用
     */
    private fun isShareDisabled(): Boolean {
        // 不展示计数时，分享被禁用
        if (!SuperButtonOperator.isCountVisible(item)) {
            // A hidden count makes sharing count as disabled, which both blocks the click and dims
            // the button to 0.3 alpha.
            return true
        }

        // 有微博评论且评论海报分享被禁用
        return CommentJumpHelper.hasWeiboComment(item) &&
                PosterShareHelper.isCommentPosterShareDisabled
    }

    override fun onAttached() {
        super.onAttached()
        subscriptionHelper.subscribe(ListWriteBackEvent::class.java) { event: ListWriteBackEvent ->
            updateShareCount(event)
        }
    }

    override fun onDetached() {
        super.onDetached()
        subscriptionHelper.clearSubscription()
    }

    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)
        resetNum()
        updateText()
        updateAlpha()
        presenter10?.rootView?.let {
            SuperButtonReporter.reportEvents(arrayOf<Any>(it), "em_share", null)
        }
        // Clearing played here lets the next isAttachable call animate again after each data
        // update.
        played = false
    }

    private fun updateAlpha() {
        val isDisabled = isShareDisabled()

        if (isDisabled) {
            ActionForbidLogger.logShareSwitch(item, "WeiboSimpleShareOperator")
        }

        presenter10?.setAlpha(if (isDisabled) 0.3f else 1.0f)
    }

    /**
     * 重置分享数显示
     *
     * 功能：
     * - 清除分享数的右侧内边距
     */
    private fun resetNum() {
        presenter10?.setTextPaddingRight(0)
    }

    /**
     * 更新分享按钮文本
     *
     * 处理逻辑：
     * - 文章类型为 233、232 时，显示分享计数文案
     * - 其他类型显示默认"分享"文本
     */
    private fun updateText() {
        // A null item falls back to the empty string and takes the else branch, so it shows the
        // default label.
        when (item?.getArticleType() ?: "") {
            "233", "232" -> {
                val shareCountStr = SuperButtonOperator.getShareText(item)
                presenter10?.setText(shareCountStr)
                presenter10?.setContentDescription(WeiboTextFormatter.formatCommentText(shareCountStr))
            }
            else -> {
                presenter10?.setText("分享")
            }
        }
    }

    private fun getMenuOperator(): ItemActionCallback? = findListItem()?.listHeaderHelper

    /**
     * 创建动画集合
     *
     * 动画效果：
     * - 文本右内边距从0渐变到负的文本测量宽度
     * - 使用减速插值器，时长333ms
     *
     * @return 创建的动画集合
     */
    private fun createAnimatorSet(): AnimatorSet? {
        animatorSet = AnimatorSet()
        // With no presenter the range is 0 to 0. With a measured width of 40 the padding moves
        // from 0 to -40 over 333 ms.
        val animator = ValueAnimator.ofInt(0, presenter10?.getTextMeasureWidth() ?: 0)
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue
            if (value is Int) {
                presenter10?.setTextPaddingRight(-value)
            }
        }
        animator.duration = 333
        animatorSet?.play(animator)
        return animatorSet
    }

    override fun isAttachable(): Boolean {
        if (played) {
            return false
        }

        // 正在执行的动画先取消，再重新播放
        played = true
        // The old set must be cancelled before createAnimatorSet overwrites the field, otherwise
        // the running set would lose its only reference and keep animating.
        if (animatorSet != null && animatorSet!!.isRunning) {
            animatorSet?.cancel()
        }

        presenter10?.let {
            // A new set is built on every play, so the target width comes from the text as it is
            // now.
            it.setAnim(createAnimatorSet() ?: return false)
        }

        presenter10?.play()

        return true
    }

    private fun updateShareCount(uiEnv: ListWriteBackEvent) {
        val item = item ?: return
        // Only events with code 11 are handled; all others are ignored.
        if (uiEnv.code != 11) {
            return
        }

        // The event key must match this item's id, compared with StringUtil.isEqualNonEmpty, so
        // updates for other list items are skipped.
        if (!StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(this.item), uiEnv.key)) {
            return
        }

        // The count is set from the event, for example a longValue of 12 gives "12". updateText
        // then shows it only for the two article types that display counts.
        item.shareCount = "" + uiEnv.longValue
        updateText()

        // 更新item在relation 中的数据
        item.getRelation()?.item?.let {
            // The relation item is not set from the event. It is incremented from its own value
            // instead, for example 5 becomes "6".
            it.setShareCount("" + (it.getShareCountForInt() + 1))
        }
    }
}
