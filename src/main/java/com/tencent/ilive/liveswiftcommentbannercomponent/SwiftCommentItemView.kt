/*
 * A single quick-barrage button that inflates its layout into itself. It shows either the text or
 * the emotion image, plus an optional effect marker. An accepted click puts the item into a
 * cooldown: it is dimmed to 0.3 alpha and ignores clicks until a delayed reset runs. The click
 * handler is bound in setData and reads the listener only at click time.
 */
package com.tencent.ilive.liveswiftcommentbannercomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.QuickBarrageInfo
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResDrawables
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.util.concurrent.TimeUnit

class SwiftCommentItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var itemRootView: ViewGroup
    private lateinit var commentText: TextView
    private lateinit var commentEffectIndicator: ImageView
    private lateinit var commentImage: AsyncImageView

    /**
     * While true, clicks are still reported but never reach the listener.
     */
    private var isCoolingDown = false

    private var data: QuickBarrageInfo? = null

    init {
            LayoutInflater.from(context).inflate(BannerLayoutIds.bannerDrawable, this, true).also {
                itemRootView  = this.findViewById(BannerViewIds.bannerTextView)
                commentText = this.findViewById(BannerViewIds.bannerActionView)
                commentEffectIndicator = this.findViewById(BannerViewIds.bannerCloseView)
                commentImage = this.findViewById(BannerViewIds.bannerContainerView)
                }
    }

    /**
     * Entering cooldown schedules its own reset. For example, cd_duration 3 gives a delay of 3000
     * ms before alpha returns to 1.
     */
    private fun setColdDown(isCoolingDown: Boolean) {
        this.isCoolingDown = isCoolingDown
        if (isCoolingDown) {
            itemRootView.alpha = 0.3f
            // 冷却时长结束后恢复可点击
            SchedulerDispatch.postDelayedAction({
                setColdDown(false)
            }, TimeUnit.SECONDS.toMillis(
                data?.let { it.cd_duration } ?: 5L
            ))
        } else {
            itemRootView.alpha = 1f
        }
    }

    fun setData(data: QuickBarrageInfo) {
        this.data = data
        commentEffectIndicator.visibility = if (data.hasEffect()) View.VISIBLE else View.GONE
        if (data.isText()){
            commentText.text = data.getText()
            commentText.visibility = View.VISIBLE
            commentImage.visibility = View.GONE
        } else {
            commentImage.setUrl(data.emotion_url, ImageType.LARGE_IMAGE, ResDrawables.emotionPlaceholder)
            commentText.visibility = View.GONE
            commentImage.visibility = View.VISIBLE
        }
        // Each setData call starts the item out of cooldown and rebinds the click handler to the
        // new data.
        setColdDown(false)
        setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            if (!isCoolingDown) {
                // Only a true result starts cooldown; a null listener or a false result leaves the
                // item clickable.
                if (listener?.invoke(data) == true) {
                    setColdDown(true)
                }
            }
            EventCollector.getInstance().onViewClicked(view)
        }
        this.reportExposureFull("em_easter_egg_btn", true, false)
    }

    /**
     * Because the click handler reads this field when a click happens, setting it after setData
     * still takes effect, which is the order the banner uses.
     */
    private var listener: ((QuickBarrageInfo) -> Boolean)? = null

    fun setOnCommentClickListener(listener: ((QuickBarrageInfo) -> Boolean)?) {
        this.listener = listener
    }
}
