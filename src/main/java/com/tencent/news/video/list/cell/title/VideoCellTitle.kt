/*
 * A video-cell title widget that styles its text from a WidgetTitleData config, binds item titles
 * and can measure a title's height. Assigning config reapplies font size, colour, weight and line
 * spacing. setData binds the text through ItemTextBehavior, may add a leading gap, and then
 * reapplies the font size. Tapping the title fires the inherited playVideo callback.
 */
package com.tencent.news.video.list.cell.title

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.tencent.news.extension.atMostMeasureSpec
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.behavior.ItemTextBehavior
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.textsize.CustomTextView
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleTextSize
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.componentsexp.model.VideoTitleStyle
import com.tencent.news.video.componentsexp.model.WidgetTitleData
import com.tencent.news.video.list.cell.AbsVideoItemWidget

open class VideoCellTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AbsVideoItemWidget(context, attrs, defStyleAttr) {

    private var titleBehavior: ItemTextBehavior = ItemTextBehavior()

    @VisibleForTesting
    var titleTextView: TextView

    /**
     * Assignment runs applyConfig at once; null keeps the previous styling.
     */
    var config : WidgetTitleData? = null
        set(value) {
            field = value
            applyConfig()
        }

    private fun applyConfig() {
        val data = config ?: return
        ViewUtils.setTextSizePx(titleTextView, AdaptStrategy.DensityUtils.dpToPx(data.fontSize))
        if (data.whiteMode.isTrue()) {
            SkinHelper.setTextColorRes(titleTextView, AttrRes2.attrGroup4Sub18)
        } else {
            SkinHelper.setTextColorRes(titleTextView, AttrRes2.attrGroup4Sub6)
        }
        // Only the bold style value gives a bold typeface; any other fontStyle falls back to the
        // default.
        when (data.fontStyle) {
            VideoTitleStyle.STYLE_BOLD.style -> {
                titleTextView.typeface = Typeface.DEFAULT_BOLD
            }
            else -> {
                titleTextView.typeface = Typeface.DEFAULT
            }
        }
        // Spacing changes only when lineSpacingExtra is set, keeping the view's current
        // multiplier.
        data.lineSpacingExtra?.toFloat()?.let { titleTextView.setLineSpacing(it, titleTextView.lineSpacingMultiplier) }
    }

    init {
        // titleTextView is assigned here, so applyConfig and calc need this block to have run; a
        // subclass init that sets config runs after it.
        LayoutInflater.from(context).inflate(VideoResIds.videoCellTitle, this, true)
        titleTextView = findViewById(VideoResourceIds.titleText)
        titleTextView.setOnClickListener {
            playVideo?.invoke(false, true, false, 0, "title")
        }
        titleTextView.scaleTextSize()
    }

    /**
     * Measures the title height for the given text, at screen width less the side margins.
     */
    fun calc(title: String?): Int {
        titleTextView.text = title
        // Subtracting two D14 margins from the AT_MOST spec lowers its size part, and the
        // UNSPECIFIED height lets the view report its full wrapped height.
        val widthMS = ScreenUtils.getUsableWidth().atMostMeasureSpec - ResourceIds.D14.getDimenPixels() * 2
        val heightMS = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Reapplies the config font size before measuring, so the height matches what setData
        // would show.
        refreshTextSize()
        titleTextView.measure(widthMS, heightMS)
        return titleTextView.measuredHeight
    }

    private fun refreshTextSize() {
        val data = config ?: return
        CustomTextView.refreshTextSizePx(context, titleTextView, AdaptStrategy.DensityUtils.dpToPx(data.fontSize))
    }

    override fun setData(item: Item?, title: String, position: Int) {
        super.setData(item, title, position)
        titleBehavior.bindTitleView(titleTextView, title, item)
        // Prepends six spaces to the already-bound text, leaving a gap before the first word.
        if (config?.hasPreSpace.isTrue()) {
            titleTextView.text = "      ${titleTextView.text}"
        }
        refreshTextSize()
    }

}
