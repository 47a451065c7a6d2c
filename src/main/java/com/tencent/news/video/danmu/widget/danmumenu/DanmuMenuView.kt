/*
 * Shows a small pop-up like menu over a danmu container and lets the user agree or un-agree the
 * comment behind one danmu. show() adds the view to the container at a clamped position, scales it
 * in, pauses danmu of the bound item's type and schedules an automatic close. Tapping the view
 * toggles the agree state through CommentOperationApi, writes old and new counts into the Lottie
 * text layers, then closes the menu: after the like animation ends, or at once on un-agree.
 * removeSelf resumes the danmu and fades the view out, and HideOnEndListener detaches it and
 * clears isShowing when the fade ends. setData must bind a danmu first, since taps with none bound
 * do nothing.
 */
package com.tencent.news.video.danmu.widget.danmumenu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import com.tencent.news.comment.api.CommentOperationApi
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.font.api.service.applyLottie
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.shareprefrence.CommentUpDownStore
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.danmu.DanmuManager
import com.tencent.news.video.danmu.api.DanmuContainer
import com.tencent.news.video.danmu.model.DanmuModel2

internal class DanmuMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DanmuMenu {

    @VisibleForTesting
    val likeAnim: LottieAnimationView

    @VisibleForTesting
    val textPlaceHolder: TextView

    @VisibleForTesting
    val mTextDelegate: TextDelegate

    private var danmu: DanmuModel2? = null

    /**
     * A single instance, so the same reference can be posted and later removed from the
     * dispatcher.
     */
    private lateinit var removeRunnable: Runnable
    private var danmuContainer: DanmuContainer? = null
    private var handler: DanmuManager? = null

    internal var isShowing = false
    private var isFullScreen: () -> Boolean = { false }

    /**
     * Lazily built, and scales the view from 0 to 1 around the pivot that show() sets.
     */
    private val showAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { this@DanmuMenuView.scaleX = animatedValue as Float;this@DanmuMenuView.scaleY = animatedValue as Float }
            interpolator = OvershootInterpolator()
            duration = 300
        }
    }

    /**
     * On end, HideOnEndListener detaches the view and sets isShowing to false.
     */
    private val removeAnim: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { this@DanmuMenuView.alpha = animatedValue as Float }
            addListener(HideOnEndListener(this@DanmuMenuView))
            interpolator = DecelerateInterpolator()
            duration = 500
        }
    }

    init {
        // Inflated with attach set to true, so the children can be looked up by id right after.
        LayoutInflater.from(context).inflate(VideoResIds.danmuMenuLayout, this, true)
        likeAnim = findViewById(VideoResourceIds.likeAnimId)
        textPlaceHolder = findViewById(VideoResourceIds.textPlaceHolderId)
        mTextDelegate = TextDelegate(likeAnim)
        initLikeAnim()
        initLikeClickListener()
        removeRunnable = object : Runnable {
            override fun run() = removeSelf("超时自动关闭菜单")
        }
    }

    private fun initLikeClickListener() {
        setOnClickListener {
            // Stops the pending timeout so it cannot close the menu in the middle of the like
            // animation.
            cancelDelayRemove()
            danmu?.apply {
                val commment = this.comment
                val originalNum = commment.agreeCount
                // The direction comes from the stored up state, not from the model: if it is not
                // up, changeCommentStatus runs; otherwise deleteComment runs.
                val isAgree = CommentUpDownStore.isUp(commment.commentid, commment.reply_id)
                Services.get(CommentOperationApi::class.java)?.apply {
                    if (!isAgree) {
                        changeCommentStatus(commment, true, null)
                    } else {
                        deleteComment(commment)
                    }
                }
                // Runs even when no CommentOperationApi service is found.
                doAnim(!isAgree, originalNum)
            }
        }
    }

    private fun doAnim(
        isToAgree: Boolean, originalNum: String
    ) {
        // Unparsable counts are treated as 0: "5" gives 6 on agree or 4 on cancel, and "" gives 1
        // or -1.
        val newNum = if (isToAgree) StringUtil.parseIntOr(originalNum, 0) + 1
        else StringUtil.parseIntOr(originalNum, 0) - 1
        // Passing false leaves the placeholder TextView on the old text while the Lottie layers
        // show old then new.
        setContentText(getZanText(originalNum.toIntOrNull()), getZanText(newNum), false)
        if (isToAgree) {
            likeAnim.playAnimation()
            // A new listener is added on every agree click and removes itself when the animation
            // ends. Its removeSelf is guarded by isShowing.
            likeAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    likeAnim.removeAnimatorListener(this)
                    setContentText(
                        getZanText(originalNum.toIntOrNull()), getZanText(newNum)
                    )
                    removeSelf("点赞动画结束，关闭菜单")
                }
            })
        } else {
            // Un-agree skips the animation, resets progress to 0 and shows the new count at once.
            updateAnimState(isToAgree, getZanText(newNum)) // 取消点赞马上显示
            removeSelf("点击取消点赞，关闭菜单")
        }
    }

    private fun initLikeAnim() {
        setContentText("点赞", "点赞")
        likeAnim.setAnimationFromUrl(LottieUrls.getDanmuLikeLottie())
        likeAnim.setTextDelegate(mTextDelegate)
        likeAnim.applyLottie()
    }

    /**
     * 写回数据
     */
    override fun dispatchWriteBackEvent(event: ListWriteBackEvent) {
        val code = event.code
        when (code) {
            // Only code 16 is handled, and only when its key equals the bound comment's replyId;
            // longValue becomes agree_count and setData redraws the state.
            16 -> {
                val data = danmu
                if (data != null && data.comment != null) {
                    val commentId = data.comment.replyId
                    if (commentId != event.key) return
                    val num = event.longValue
                    data.comment.agree_count = num.toString()
                    danmu?.let { setData(it) }
                }
            }
        }
    }

    @VisibleForTesting
    fun getZanText(num: Int?) = if (num != null && num > 0) num.toString() else "点赞"

    override fun isFullscreenFun(isFullScreen: () -> Boolean) {
        this.isFullScreen = isFullScreen
    }

    override fun removeSelf(source: String) {
        // isShowing stays true until the fade ends, so a call made during the fade starts
        // removeAnim again.
        if (!isShowing) return
        cancelDelayRemove()
        // Resumes the danmu type that show() paused.
        handler?.resumeByType(this@DanmuMenuView.danmu?.type)
        removeAnim.start()
    }

    @VisibleForTesting
    fun setContentText(originNum: String?, newNum: String?, updateView: Boolean = true) {
        // TEXT01 receives the old count and TEXT02 the new one.
        mTextDelegate.setText("TEXT01", originNum)
        mTextDelegate.setText("TEXT02", newNum)
        if (updateView) textPlaceHolder.text = newNum
    }

    override fun setData(danmu: DanmuModel2) {
        this.danmu = danmu
        danmu.comment.run {
            val num = agreeCount
            // The agree state is read from CommentUpDownStore by comment and reply id.
            updateAnimState(CommentUpDownStore.isUp(commentid, reply_id), num)
        }
    }

    override fun show(x: Float, y: Float, danmuContainer: DanmuContainer, handler: DanmuManager?) {
        // Cancelling a running fade also fires onAnimationEnd, which detaches the view and clears
        // isShowing. That is why this comes before the view is added again and before isShowing is
        // set.
        removeAnim.cancel()
        this.danmuContainer = danmuContainer
        this.handler = handler

        ViewUtils.addViewWithParams(
            danmuContainer.view, this,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        isShowing = true
        // Restores full opacity in case an earlier fade left it lower.
        alpha = 1f

        // 设置自身位置
        ViewUtils.setMarginsByFlags(
            this@DanmuMenuView, 4096, getSafePosition(
                x, ScreenUtils.getScreenWidth().toFloat(), this@DanmuMenuView.calcWidth().toFloat()
            ).toInt()
        )
        // The previous call sets the margin for flag 4096 to the clamped x; this one sets the
        // margin for flag 256 to y.
        ViewUtils.setMarginsByFlags(this@DanmuMenuView, 256, y.toInt())
        // The pivot is at the top centre, so the scale-in grows downward from the tapped row.
        pivotY = 0f
        pivotX = calcWidth() / 2f
        showAnim.start()
        handler?.pauseByType(this@DanmuMenuView.danmu?.type)
        // Pauses only after the view is positioned, then arms the timeout.
        delayRemove()
    }

    @VisibleForTesting
    fun updateAnimState(isAgree: Boolean, agreeNumString: String?) {
        setContentText(
            getZanText(agreeNumString?.toIntOrNull()), getZanText(agreeNumString?.toIntOrNull())
        )
        // Full progress only when agreed with a count above zero: agreed with "3" gives 1, and
        // agreed with "0" or null gives 0.
        likeAnim.progress = if (isAgree) {
            if ((agreeNumString?.toIntOrNull() ?: 0) > 0) 1f else 0f
        } else 0f
    }

    /**
     * 为了防止评论菜单Ui超出屏幕，会处理位置
     *
     * @param x          clickX
     * @param screenWith 屏幕宽度
     * @param viewWidth  View宽度
     */
    private fun getSafePosition(x: Float, screenWith: Float, viewWidth: Float) = when {
        // With a screen width of 1080 and a view width of 300, x = 900 becomes 780 and x = -10
        // becomes 0.
        x < 0 -> 0f
        x + viewWidth > screenWith -> screenWith - viewWidth
        else -> x
    }

    private fun delayRemove() {
        // Cancelling first keeps at most one timeout pending.
        cancelDelayRemove()

        TaskBridge.getDispatcher().postDelayed(
            removeRunnable, DISMISS_DELAY_MILLIS
        )
    }

    private fun cancelDelayRemove() {
        TaskBridge.getDispatcher().removeCallbacks(removeRunnable)
    }

    override fun calcWidth(): Int {
        // Zero specs mean UNSPECIFIED, so the view measures to its content; the result is then
        // raised to the minimum width dimen.
        measure(0, 0)
        return measuredWidth.coerceAtLeast(DimenUtils.dimenPx(ResourceIds.danmuMenuMinWidth))
    }
}
