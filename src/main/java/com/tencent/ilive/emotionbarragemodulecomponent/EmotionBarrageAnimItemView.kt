/*
 * Shows one barrage image in a FrameLayout that adds itself to the bottom of a host layout and
 * moves through staged translate and fade animations. attach stores the item data, loads its image
 * and adds this view to the host. Each stage method first sets its own starting translation and
 * then starts a new animator. The animators are not kept. The stages share one row step,
 * ITEM_HEIGHT plus ITEM_HEIGHT_MARGIN, so the third stage begins where the second ends.
 */
package com.tencent.ilive.emotionbarragemodulecomponent

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

class EmotionBarrageAnimItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
            ) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * These sizes are read in pixels once per instance. Width plus margin is the slide-in
     * distance, and height plus margin is one row step.
     */
    private val ITEM_HEIGHT = DimenUtils.getPixelSize(ResourceIds.barrageItemHeight)
    private val ITEM_HEIGHT_MARGIN = DimenUtils.getPixelSize(ResourceIds.barrageItemHeightMargin)
    private val ITEM_WIDTH = DimenUtils.getPixelSize(ResourceIds.barrageItemWidth)
    private val ITEM_WIDTH_MARGIN = DimenUtils.getPixelSize(ResourceIds.barrageItemWidthMargin)

    private var asyncImageView: AsyncImageView? = null

    var data: EmotionBarrageItemData? = null
        private set

    /**
     * The layout is inflated into this view itself, so findViewById can find the image view.
     * Clipping is turned off so content outside this view's bounds still draws.
     */
    init {
        LayoutInflater.from(context).inflate(PushTokenHandler.drawerId, this, true)
        asyncImageView = findViewById(EmotionBarrageIds.asyncImage)
        clipChildren = false
        clipToPadding = false
    }

    fun animFirstStage() {
        // The item starts one item width plus margin to the left. For example, a width of 100 and
        // a margin of 10 give a slide from -110 to 0 over 250 ms.
        translationX = -(ITEM_WIDTH + ITEM_WIDTH_MARGIN).toFloat()
        translationY = 0f
        ValueAnimator.ofInt(-(ITEM_WIDTH + ITEM_WIDTH_MARGIN), 0).apply {
            addUpdateListener {
                translationX = it.animatedValue as Int * 1f
            }
            interpolator = PathInterpolatorCompat.create(0.17f, 0.17f, 0f, 1f)
            duration = 250
        }.start()
    }

    fun animSecondStage() {
        translationX = 0f
        translationY = 0f
        ValueAnimator.ofInt(0, ITEM_HEIGHT + ITEM_HEIGHT_MARGIN).apply {
            addUpdateListener {
                // The value is negated because moving up on screen means a negative translationY.
                translationY = -(it.animatedValue as Int) * 1f
            }
            interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.1f, 1f)
            duration = 150
        }.start()
    }

    fun animThirdStage() {
        val height = ITEM_HEIGHT + ITEM_HEIGHT_MARGIN
        translationX = 0f
        // The item starts one row up and ends two rows up. For example, a height of 40 and a
        // margin of 8 take y from -48 to -96.
        translationY = -height * 1f
        ValueAnimator.ofInt(height, height * 2).apply {
            addUpdateListener {
                translationY = -(it.animatedValue as Int) * 1f
            }
            interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.1f, 1f)
            duration = 150
        }.start()

        // The fade runs alongside the rise with the same 150 ms duration, so the item fades out as
        // it reaches the second row.
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                alpha = it.animatedValue as Float
            }
            interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f)
            duration = 150
        }.start()
    }

    fun animGone() {
        // Alpha restarts at 1 whatever its current value. Translation is left unchanged.
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                alpha = it.animatedValue as Float
            }
            interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f)
            duration = 500
        }.start()
    }

    fun attach(data: EmotionBarrageItemData, layout: FrameLayout) {
        // The data is kept so that callers can read it back through the data property.
        this.data = data
        asyncImageView?.setUrl(data.url, ImageType.LARGE_IMAGE, ResIdsPrimary.default_iflow_pic)
        // Turning off clipping on the host keeps the item visible when it is translated above or
        // left of its slot.
        layout.clipChildren = false
        layout.clipToPadding = false
        // Every item is placed at the host's bottom edge, so any vertical movement comes only from
        // translation.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        }
        ViewUtils.addViewWithParams(layout, this, params)
    }

}
