/*
 * A RecyclerView holder for a daily sign card binds a background image, a formatted date, a lunar
 * date and a row of slogan text views, then shrinks its child views to fit the card's measured
 * width. Construction hides the animated views and posts the screen-scale pass onto the item
 * view's queue, so it runs after layout has given bg a measured width. applyScreenScale compares a
 * reference width with that width, divides text sizes, view sizes, padding and margins by the
 * ratio, and then reveals each view. setScale scales the slogan views created in bindContent
 * separately, and lastScale keeps the ratio already applied so a later pass divides only by the
 * change.
 */
package com.tencent.news.share.dailysignpager

import android.graphics.drawable.Animatable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.fresco.imagepipeline.image.ImageInfo
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.biz.share.ShareIds
import com.tencent.news.biz.share.ShareDimens
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.hideView
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.DateUtils2
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.RoundedConstraintLayout

class DailySignViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val linearTextLayout: LinearLayout by lazy { itemView.findViewById(ShareIds.linearTextLayout) }
    val relativeTimeLayout: RelativeLayout by lazy { itemView.findViewById(ShareIds.relativeTimeLayout) }

    val dayTextView: TextView by lazy { itemView.findViewById(ShareIds.dayTextView) }
    val timeTextView: TextView by lazy { itemView.findViewById(ShareIds.timeTextView) }
    val moonCalendarTextView: TextView by lazy { itemView.findViewById(ShareIds.moonCalendarTextView) }
    val rightTopIconView: View by lazy { itemView.findViewById(ShareIds.rightTopIconView) }
    val leftBottomIconView: View by lazy { itemView.findViewById(ShareIds.leftBottomIconView) }
    val logo: View by lazy { itemView.findViewById(ResIds.logo) }
    val bg: AsyncImageView by lazy { itemView.findViewById(ResIds.bg) }
    val rootView: RoundedConstraintLayout by lazy { itemView.findViewById(ResIds.rootView) }

    /**
     * Slogan views are created fresh on each bind and are dropped from this list before the next
     * bind's views are added.
     */
    val textViews = ArrayList<DailySignTextView>()
    private var hasText = true

    /**
     * Here 0 means no scale has been applied since the last bind; lastScale is the ratio last
     * applied to animatedViews, and 0 means no pass has run yet.
     */
    private var scale = 0f
    private var lastScale = 0f
    private var animatedViews = listOf<View>()

    init {
        animatedViews = listOf(
            dayTextView,
            timeTextView,
            moonCalendarTextView,
            rightTopIconView,
            logo,
            linearTextLayout,
            leftBottomIconView,
            relativeTimeLayout
        )
        // These views start invisible so they are never seen at their unscaled size;
        // scaleAndShowView reveals them.
        animatedViews.forEach { it.visibility = View.INVISIBLE }
        scheduleLayoutAdjustment()
    }

    /**
     * The equality check keeps a repeated call from dividing text sizes twice; bindContent sets
     * scale back to 0 so the new slogan views still receive the full ratio.
     */
    private fun setScale(scaleTmp: Float) {
        if (scaleTmp == scale) {
            return
        }
        scale = scaleTmp
        textViews.forEach { textView ->
            textView.post { scaleAndShowTextView(this, textView, scaleTmp) }
        }
    }

    /**
     * Both runnables are queued in this order, so the scale pass always runs before the text row
     * is reset to wrap content.
     */
    fun scheduleLayoutAdjustment() {
        itemView.post { applyScreenScale(this) }
        itemView.post { resetLinearLayoutSize(this) }
    }

    fun updateData(data: DailySignData) {
        bindContent(data)
        reportBannerItem(rootView)
    }

    private fun reportBannerItem(view: View) {
        view.reportExposureFull(
            "em_item_banner",
            false,
            true
        ) {
            it.setExposeAll(true)
            it.putParam("banner_module_id", "daily_sign")
        }
    }

    /**
     * Only the final image callback matters: it marks the bound data as having a loaded picture,
     * and progress updates are ignored.
     */
    internal class ImageLoadListener(private val data: DailySignData) : AsyncImageView.ProgressCallback {
        override fun onProgressUpdate(url: String?, progress: Float, bytesRead: Int, contentLength: Int) {}
        override fun onFinalImageSet(url: String?, info: ImageInfo?, anim: Animatable?) {
            data.picIsOk = true
        }
    }

    private fun bindContent(data: DailySignData) {
        dayTextView.applyTextFont()
        timeTextView.applyTextFont()

        bg.setmIProgressCallback(ImageLoadListener(data))
        bg.setUrl(
            data.bgUrl,
            ImageType.LARGE_IMAGE,
            AttrRes2.defaultPlaceholder
        )

        // timeUnix is taken as seconds and converted to milliseconds for the formatter.
        val timeUnix = data.timeUnix * 1000L
        val timeText = DateUtils2.formatTime("yyyy/MM", timeUnix)
        val dayText = DateUtils2.formatTime("dd", timeUnix)
        timeTextView.text = timeText
        dayTextView.text = dayText
        moonCalendarTextView.text = data.lunarDate

        // hasText follows the current item, so the icons are hidden only for items without texts.
        hasText = data.texts.isNotEmpty()
        // Before the first scale pass, scaleAndShowView decides icon visibility; after it, icons
        // have to be updated here because that pass will not rerun for this bind.
        if (lastScale != 0f) {
            val iconVisibility = if (hasText) View.VISIBLE else View.INVISIBLE
            rightTopIconView.visibility = iconVisibility
            leftBottomIconView.visibility = iconVisibility
        }
        // The previous bind's slogan views are hidden before the list is cleared.
        textViews.forEach { textView ->
            if (textView.visibility != View.GONE) {
                textView.visibility = View.GONE
            }
        }
        textViews.forEach { textView ->
            textView.hideView()
        }
        textViews.clear()
        scale = 0f // 表示重置文案信息
        data.texts.toList().forEachIndexed { index, s ->
            if (index > getDailySignSloganLimit()) { return@forEachIndexed }
            val textView = DailySignTextView(this.itemView.context)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only the second and later slogans get a start margin, which places the spacing
            // between items rather than before the first.
            if (index != 0) {
                layoutParams.marginStart = getDimenPixels(ShareDimens.dailySignTextMarginStart)
            }
            // New views are not scaled here; they wait for the next setScale call, which the scale
            // reset above lets through.
            textView.setEachLineOneText(s)
            linearTextLayout.addView(textView, layoutParams)
            textView.gravity = Gravity.START
            textViews.add(textView)
        }
    }

    companion object {
        @JvmStatic
        private fun scaleAndShowTextView(holder: DailySignViewHolder, textView: DailySignTextView, scale: Float) {
            holder.scaleViewContent(textView, scale)
            if (textView.visibility != View.VISIBLE) {
                textView.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        private fun applyScreenScale(holder: DailySignViewHolder) {
            // Example: a reference of 360 with a measured width of 900 and a display scale of 3
            // gives 1.2, so every size is divided by 1.2.
            var scale = DimenUtils.getDimen(ShareDimens.dailySignReferenceWidth) / holder.bg.measuredWidth * AppUtil.getDisplayScale()
            // A scale of exactly 1 on the first pass needs no resizing; the views are only shown.
            if (scale == 1f && holder.lastScale == 0f) {
                holder.lastScale = scale
                holder.animatedViews.forEach { view ->
                    view.post { scaleAndShowView(holder, view, 1f) }
                }
                return
            }
            // Slogan views get the absolute ratio because they were created at their original size
            // in this bind.
            holder.setScale(scale)
            if (scale == holder.lastScale) {
                return
            }
            val newScale = scale
            // Animated views have already been divided by lastScale, so only the change is
            // applied: from 1.2 to 1.5 divides by 1.25, leaving a total of 1.5.
            if (holder.lastScale != 0f) {
                scale /= holder.lastScale
            }
            holder.lastScale = newScale
            holder.animatedViews.forEach { view ->
                view.post { scaleAndShowView(holder, view, scale) }
            }
        }

        @JvmStatic
        private fun scaleAndShowView(holder: DailySignViewHolder, view: View, scale: Float) {
            // Content is scaled before padding and margins, and the view is revealed last, so it
            // first appears at its final size.
            holder.scaleViewContent(view, scale)
            holder.scalePaddingAndMargins(view, scale)

            // 没有文案时不显示图标
            if (!holder.hasText && (view.id == ShareIds.rightTopIconView || view.id == ShareIds.leftBottomIconView)) {
                return
            }

            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        private fun resetLinearLayoutSize(holder: DailySignViewHolder) {
            holder.resetWrapContent(holder.linearTextLayout)
        }
    }

    private fun scaleViewContent(view: View, scale: Float) {
        when (view) {
            is TextView -> {
                // With a text size of 36 px and a scale of 1.2 the result is 30; the value is
                // truncated to an int and applied only when the quotient is above 0.
                val height = view.textSize / scale
                if (height > 0) {
                    ViewUtils.setTextSizePx(view, height.toInt())
                }
                // The extra line spacing scales with the text, while the multiplier is kept as it
                // is.
                view.setLineSpacing(view.lineSpacingExtra / scale, view.lineSpacingMultiplier)
            }
            is ViewGroup -> resetWrapContent(view)
            else -> ViewUtils.setSizeValues(view, view.width / scale, view.height / scale)
        }
    }

    /**
     * Each value is truncated to an int, so repeated passes can drift by a pixel through rounding.
     */
    private fun scalePaddingAndMargins(view: View, scale: Float) {
        view.setPadding(
            (view.paddingLeft / scale).toInt(),
            (view.paddingTop / scale).toInt(),
            (view.paddingRight / scale).toInt(),
            (view.paddingBottom / scale).toInt()
        )
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            leftMargin = (leftMargin / scale).toInt()
            rightMargin = (rightMargin / scale).toInt()
            topMargin = (topMargin / scale).toInt()
            bottomMargin = (bottomMargin / scale).toInt()
        }
    }

    /**
     * Only LinearLayout and RelativeLayout are switched to wrap content so they shrink around
     * their scaled children; other ViewGroups keep their layout size.
     */
    private fun resetWrapContent(view: View) {
        if (view is LinearLayout) {
            view.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
        }
        if (view is RelativeLayout) {
            view.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
        }
    }
}
