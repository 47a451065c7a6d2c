/*
 * Shows a comment's like button: it picks the icon, colour and count text from the bound comment
 * entity, and turns touches on the click area into a like or an un-like. A PraiseAnimator built
 * during construction owns the touch handling. Its release, state and dismiss callbacks all lead
 * into doRealZan. That method updates the local up/down store, plays or reports the change, then
 * publishes the new count on the RxBus and as a list write-back event. process redraws the view
 * from the entity, using hasInteracted for the liked state.
 */
package com.tencent.news.newarch.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.ext.ParticlesHelper
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.UpdateAgreeCountEvent
import com.tencent.news.module.comment.constant.PublishErrorConstants
import com.tencent.news.module.comment.manager.CommentController
import com.tencent.news.module.comment.utils.CommentLikeAnimations
import com.tencent.news.module.comment.utils.PraiseAnimator
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.sample.CommentEvent
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.IconFonts
import com.tencent.news.res.ResStrings
import com.tencent.news.rx.RxBus
import com.tencent.news.shareprefrence.CommentUpDownStore
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.renews.network.netstatus.NetStatusHelper

class CommentUpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommentUpDownView(context, attrs, defStyleAttr) {

    /**
     * Assigned in init, so it is ready once the constructor returns.
     */
    lateinit var thumbUpAnimationHelper: PraiseAnimator

    init {
        // Runs during construction, so the view's context must be an Activity, or the cast in
        // initThumbUpAnimHelper throws ClassCastException.
        initThumbUpAnimHelper()
    }

    /**
     * Toggles the like state of the bound comment and does nothing when no entity is bound. The
     * animator's release, state and dismiss callbacks all call it.
     */
    private fun doRealZan() {
        val comment = commentEntity ?: return

        // 已赞时取消赞，否则点赞
        val shouldPlayAnimation = comment.hasUp.invoke() && CommentLikeAnimations.isLikeAnimEnabled()
        val currentCount = comment.upCount ?: 0L
        // Both branches publish this count at the end. For example, upCount 5 gives 4 when the
        // comment is already liked and 6 otherwise, and a liked comment at 0 stays at 0 because of
        // the clamp.
        val toggledCount = if (comment.hasUp.invoke()) (currentCount - 1).coerceAtLeast(0L) else currentCount + 1

        // A liked comment is un-liked only while the like animation (thumb-up cancel) switch is
        // on; otherwise the tap does nothing.
        if (comment.hasUp.invoke() && !shouldPlayAnimation) return
        if (shouldPlayAnimation) {
            // 取消赞
            CommentUpDownStore.removeUpComments(arrayOf(comment.replyId), comment.commentId)
            // Recomputed from currentCount through an Int parse with default 1, then clamped, so a
            // count of 5 is sent to the server as 4 and a count of 0 is sent as 0.
            val newCount = (StringUtil.parseIntOrDefault(currentCount.toString(), 1) - 1).coerceAtLeast(0)

            // Reports is_up 0 here; the like case reports is_up 1 from the click-event callback
            // set in initThumbUpAnimHelper instead.
            ElementReporter.reportVirtualElement(this, "em_up", mutableMapOf<String, Any?>().apply {
                put("is_up", 0)
            })
            announceForAccessibility("已取消赞")

            CommentController.getInstance().submitFeedback(comment.commentId, comment.replyId, newCount.toString())
        } else {
            // 点赞
            if (!NetStatusHelper.isConnected()) {
                ToastHelper2.getInstance().showSafe(context.resources.getString(ResStrings.network_tips_not_connect))
                // Returning before saveUp leaves the store, the animation and the published count
                // unchanged while offline; the un-like branch has no such check.
                return
            }
            // 保存点赞状态
            CommentUpDownStore.saveUp(comment.commentId, comment.replyId)
            // 播放点赞动画
            CommentLikeAnimations.playThumbUpIconAnimation(
                icon,
                AppUtil.getGlobalApplication(),
                AttrRes2.highlightColor,
                12,
                comment.commentId,
                comment.replyId,
                (currentCount.toInt() + 1).toString()
            )

            // 点击状态更新
            effectProcessor(CommentEvent.LikeClick(comment))
            announceForAccessibility("已赞")
        }

        // 发送列表更新事件
        RxBus.getDefault().publish(
            UpdateAgreeCountEvent(
                comment.replyId,
                toggledCount.toString()
            )
        )

        // This writes back the count after the toggle.
        ListWriteBackEvent.create(16)
            .putLong(comment.commentId, toggledCount)
            .post()
    }

    private fun initThumbUpAnimHelper() {
        // The animator watches clickArea as its touch target, and context is cast to Activity
        // here.
        thumbUpAnimationHelper = PraiseAnimator(this, clickArea, 19, context as Activity)

        // 设置基础动画监听器
        thumbUpAnimationHelper.setClickCallback(object : ParticlesHelper.ParticlesListener {
            // Lets the animation start only while online and when the comment is neither liked nor
            // poked; onLongPress applies the same test.
            override fun onClick(): Boolean {
                return NetStatusHelper.isConnected() &&
                        !commentEntity?.hasUp?.invoke().isTrue() &&
                        !commentEntity?.hasPoke?.invoke().isTrue()
            }

            override fun onLongPress(): Boolean {
                return NetStatusHelper.isConnected() &&
                        !commentEntity?.hasUp?.invoke().isTrue() &&
                        !commentEntity?.hasPoke?.invoke().isTrue()
            }

            override fun onStop() {}

            // Releasing a press hands the toggle to doRealZan.
            override fun onRelease() {
                this@CommentUpView.doRealZan()
            }
        })

        // 设置状态回调
        thumbUpAnimationHelper.setStateCallback { longPressFinish ->
            if (longPressFinish.isFalse()) {
                // Runs only when the long press did not finish, and is posted to the main thread
                // because doRealZan updates views.
                AppUtil.postToMainThread {
                    doRealZan()
                }
            }
        }

        // 设置退出回调
        thumbUpAnimationHelper.setDismissCallback {
            // A dismiss also toggles, unless the comment has been poked.
            if (commentEntity?.hasPoke?.invoke().isNotTrue()) {
                doRealZan()
            }
        }

        // 设置特效点击回调
        thumbUpAnimationHelper.setClickEventCallback { effects ->
            ElementReporter.reportVirtualElement(this@CommentUpView, "em_up", mutableMapOf<String, Any?>().apply {
                put("is_up", 1)
                // A click with no effect still reports up_type, as an empty string.
                put("up_type", if (effects != null) effects.type else "")
            })
        }
    }

    private fun showUp(commentEntity: CommentEntity): Boolean {
        // The button is hidden for group type 5, for comments whose publish failed, for disliked
        // comments and for comments that carry a QA guide.
        return !(commentEntity.commentGroupType == 5 ||
                commentEntity.status == PublishErrorConstants.errorPublish ||
                commentEntity.isDislike ||
                commentEntity.qaGuide != null)

    }

    override fun hasInteracted(): Boolean {
        // The liked state is read from the entity's hasUp function on each call and is not cached.
        return commentEntity?.hasUp?.invoke().isTrue()
    }

    /**
     * Redraws from the entity on every call. With no entity bound it returns early, so the
     * accessibility flags at the end are not set.
     */
    override fun process() {
        val comment = commentEntity ?: return
        if (showUp(comment)) {
            visibility = View.VISIBLE
            SkinHelper.setTextColorRes(
                num,
                if (hasInteracted()) AttrRes2.highlightColor else AttrRes2.attrGroup4Sub9
            )

            SkinHelper.setTextColorRes(icon, if (hasInteracted()) AttrRes2.highlightColor else AttrRes2.attrGroup4Sub9)
            icon.setText(if (hasInteracted()) IconFonts.upSelected() else IconFonts.upNormal())
            // formatLongCount of upCount, with null treated as 0, decides the text. When it
            // formats to empty or zero, the fallback shows 1 for a liked comment and a first-like
            // label otherwise.
            if (!StringUtil.isEmptyOrZeroString(StringUtil.formatLongCount(comment.upCount ?: 0L))) {
                num.text = StringUtil.formatLongCount(comment.upCount ?: 0L)
                ViewUtils.setContentDescriptionValue(clickArea, "${num.text}赞")
            } else {
                if (hasInteracted()) {
                    num.text = 1.toString()
                    ViewUtils.setContentDescriptionValue(clickArea, "${num.text}赞")
                } else {
                    num.text = "首赞"
                    // With no count, the content description is just the label, with no like
                    // suffix.
                    ViewUtils.setContentDescriptionValue(clickArea, "${num.text}")
                }
            }
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            visibility = View.GONE
        }
        num?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        icon?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }
}
