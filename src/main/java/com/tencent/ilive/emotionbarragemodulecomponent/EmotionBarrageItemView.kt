/*
 * Renders one emotion barrage button that shows the bound item's image and, on click, sends that
 * emotion through the listener and starts a cooldown. Cooldown state is kept in CooldownManager
 * under the item id rather than in this view. A mask view shrinks from the item width to zero over
 * the remaining cooldown time. setData binds an item and, if its id is still cooling, waits for
 * the next layout to resume the mask at its remaining fraction. Clicks before setOnSendListener
 * still start the cooldown but send nothing.
 */
package com.tencent.ilive.emotionbarragemodulecomponent

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.ilive.emotionbarragemodulecomponent_interface.EmotionBarrageListener
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class EmotionBarrageItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var data: EmotionBarrageItemData
    private val dimen10 = DimenUtils.getDimensionPixelSize(ResourceIds.resId070)
    private var asyncImageView: AsyncImageView? = null
    private var coolingMaskView: View? = null
    private var newsDtAutoReporter: AutoReportProxy? = null
    private var listener: EmotionBarrageListener? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        // Empty id and zero cooling time serve until setData binds real data.
        data = EmotionBarrageItemData("", "", 0L)

        LayoutInflater.from(context).inflate(PushTokenHandler.layoutId, this, true)
        asyncImageView = findViewById(R.id.asyncImageView)
        coolingMaskView = findViewById(R.id.coolingMask)
        setOnClickListener {
            // Clicks during cooldown are ignored entirely, so the same emotion cannot be sent
            // again until cooling clears.
            if (!CooldownManager.isCooling(data.id)) {
                listener?.onSendEmotionBarrage(data.id, data.url)
                executeCoolingAnim()
            }
        }
    }

    private fun executeCoolingAnim() {
        var nextCoolingMills: Long
        // The full mask width is the view width less dimen10.
        var currentWidth = width - dimen10
        if (!CooldownManager.isCooling(data.id)) {
            // 这是第一次进入冷却时间
            CooldownManager.setCooling(data.id,
                CoolingInfo(SystemClock.elapsedRealtime(), SystemClock.elapsedRealtime() + data.coolingMills))
            nextCoolingMills = CooldownManager.getRemainingCooldown(data.id)
        } else {
            nextCoolingMills = CooldownManager.getRemainingCooldown(data.id)
            // Resuming mid-cooldown scales the mask by remaining over total time: with a full
            // width of 180 and 1500 of 3000 ms left, it starts at 90 and shrinks over 1500 ms.
            currentWidth = (currentWidth * (nextCoolingMills.toFloat() / data.coolingMills)).toInt()
        }

        // The id is captured here because setData may replace data before the animation ends, and
        // the end handler must clear the id that started cooling.
        val coolingId = data.id
        val valueAnimator = ValueAnimator.ofInt(currentWidth, 0)
        valueAnimator.addUpdateListener { ViewUtils.setWidthValue(coolingMaskView, it.animatedValue as Int) }
        var initialWidth = currentWidth
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {
                // Sets the start width before the first update frame so the mask does not flash at
                // a stale width.
                ViewUtils.setWidthValue(coolingMaskView, initialWidth)
                coolingMaskView?.visibility = VISIBLE
            }

        })
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                ViewUtils.setWidthValue(coolingMaskView, 0)
                coolingMaskView?.visibility = GONE
                // Ending the animation clears the cooldown for the captured id, which lets clicks
                // send again.
                CooldownManager.clearCooling(coolingId)
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {
            }

        })
        // The duration equals the remaining cooldown, so the mask reaches zero when cooling is due
        // to expire.
        valueAnimator.duration = nextCoolingMills
        valueAnimator.start()
    }

    /**
     * The resume waits for layout because width is still zero before the view is measured, which
     * would give a zero-width mask.
     */
    private fun tryRestoreAnimIfIsCooling(data: EmotionBarrageItemData) {
        if (!CooldownManager.isCooling(data.id)) return
        if (!viewTreeObserver.isAlive) return

        // Dropping any earlier pending listener keeps repeated setData calls from stacking several
        // restarts.
        layoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Restart the cooling animation once the view has been laid out and its width is known
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            // The id is still cooling at this point, so this call takes the resume branch with a
            // proportional width.
            executeCoolingAnim()
        }
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun setData(data: EmotionBarrageItemData) {
        this.data = data
        asyncImageView?.setUrl(data.url, ImageType.LARGE_IMAGE, PageModelConverter.placeholder)
        tryRestoreAnimIfIsCooling(data)
    }

    fun setOnSendListener(listener: EmotionBarrageListener) {
        this.listener = listener
    }

    fun setReport(newsDtAutoReporter: AutoReportProxy?) {
        this.newsDtAutoReporter = newsDtAutoReporter
        // Registers this view for automatic reporting under the "em_barrage_btn" identifier.
        newsDtAutoReporter?.let { it.autoReport(this, "em_barrage_btn") }
    }
}
