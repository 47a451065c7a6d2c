/*
 * Draggable cast float window built on BaseFloatView. It starts hidden, and update restores the
 * saved side and vertical position from CastFloatSettings after 500 ms, then makes it visible.
 * About 200 ms later it tries a one-time bubble tip. When a drag ends, endAction writes the side
 * and y back to CastFloatSettings, so the next update puts the window back where the user left it.
 * Any touch removes a shown tip before normal drag handling.
 */
package com.tencent.news.video.cast.floatwindow

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateView
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.BubbleTip
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResIds
import com.tencent.news.view.dragFloatView.BaseFloatView

/**
 * 投屏浮窗。
 *
 * 基于 [BaseFloatView] 实现的投屏浮窗，拖动结束后记录吸附位置，首次展示时弹出气泡提示。
 */
class CastFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseFloatView(context, attrs, defStyle) {

    // 气泡提示
    private var bubbleTips: BubbleTip? = null

    override fun initView() {
        super.initView()
        // Kept hidden until update has placed it, so it never shows at a default position first.
        if (visibility != View.GONE) visibility = View.GONE
    }

    override fun update() {
        SchedulerDispatch.postDelayed({
            val settings = CastFloatSettings
            // A castAlign of 1 means the left side and 2 the right side; any other value leaves x
            // unchanged. For the right side, x is the screen width minus the content width and the
            // margin. For example, 1080 − 160 − 48 = 872, so the right edge sits 48 px from the
            // screen edge.
            when (settings.castAlign) {
                1 -> x = leftAdsorbOffset()
                2 -> {
                    x = (ScreenUtils2.getScreenWidth(context) - getDimenPixels(ResourceIds.resId080) - getDimenPixels(ResourceIds.resId120)).toFloat()
                }
            }

            y = settings.castLocationY

            if (visibility != View.VISIBLE) visibility = View.VISIBLE

            // The tip is delayed until after the view is visible and positioned, since the bubble
            // is anchored to it.
            SchedulerDispatch.postDelayed({ tryShowTipsView() }, 200L)
        }, 500L)
    }

    override fun getAdsorbTime(): Long = 0

    override fun getAdsorbType(): Int = BaseFloatView.defaultAdsorbType()

    override fun topVerticalThreshold(): Float = getDimenPixels(ResourceIds.resId284).toFloat()

    override fun bottomVerticalThreshold(): Float = getDimenPixels(ResourceIds.resId076).toFloat()

    /**
     * Both side offsets use the same dimension as the right-side margin in update.
     */
    override fun leftAdsorbOffset() = getDimenPixels(ResourceIds.resId120).toFloat()

    override fun rightAdsorbOffset() = getDimenPixels(ResourceIds.resId120).toFloat()

    override fun getChildViewInitLayoutParams(): FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun getIsCanDrag(): Boolean = true

    override fun contentViewWidth(): Int = getDimenPixels(ResourceIds.resId080)

    override fun getChildView(): View = VideoResIds.videoResId123.inflateView(context)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        ViewUtils.removeViewSafely(bubbleTips?.getTipView())
        return super.onTouch(v, event)
    }

    // 拖动结束后记录吸附方向和纵向位置
    override var endAction: ((Float, Float) -> Unit)? = { x, y ->
        if (x < adsorbWidth) {
            // Drops whose x is left of adsorbWidth are stored as 1 (left) and all others as 2
            // (right), the two values update reads.
            CastFloatSettings.castAlign = 1
        } else {
            CastFloatSettings.castAlign = 2
        }
        CastFloatSettings.castLocationY = y
    }

    private fun tryShowTipsView() {
        val settings = CastFloatSettings
        if (!settings.isTipsShown) {
            post {
                val builder = CustomTipView.Builder()
                    .setText("点这里查看投屏")
                    .setShowIcon(false)
                val contentView = ViewUtils.getActivityContentView(context)
                val x = getDimenFloat(ResourceIds.resId249)
                val y = getDimenFloat(ResourceIds.resId083)
                val h = getDimenFloat(ResourceIds.resId083)
                // Anchored to this view within the activity content view and placed below it, with
                // a vertical offset of resId083.
                bubbleTips = BubbleTip(builder, this, contentView, 2_000, x, y, showAbove = false, verticalOffset = h)
                bubbleTips!!.show()
            }
            // Marked as soon as the show is posted, not when it appears, so later updates skip the
            // tip.
            settings.markTipsShown()
        }
    }
}
