/*
 * Shows a list item's bottom label as a row holding an optional left icon and a text, wrapped in a
 * layout that may have a background, and fills it entirely through setData. setData applies, in
 * order, the text size, font, text and colours, the icon, the background and padding, and bold
 * style. It then computes the minimum width read through getMinWidth and registers exposure
 * reporting. The background, the padding and the minimum width all follow one rule: a label counts
 * as decorated when bgColorInt or border is non-zero. In that case the layout gets one icon size
 * of padding on each side, and the minimum width adds the same two amounts.
 */
package com.tencent.news.ui.view.label

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.SkinUtil
import com.tencent.news.skin.core.SkinGradientDrawable
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 相关标签view<br></br>
 * text
 * image
 */

class TLLabelRelatedTagViewV2 : LinearLayout, LabelItemView {

    /**
     * Delegates with null attributes, so inflation happens only in the two-argument constructor.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(NewsListResourceIds.relatedTagLabelView, this, true)
    }

    /**
     * Lazy because property initialisers run before the secondary constructor body inflates the
     * layout, so an eager findViewById would find nothing.
     */
    private val contentText: TextView by lazy { findViewById<TextView>(ResIds.contentText) }
    private val leftImageIcon: RoundedAsyncImageView by lazy { findViewById<RoundedAsyncImageView>(ListResourceIds.leftImageIcon) }
    private val labelLayout: ViewGroup by lazy { findViewById<ViewGroup>(ListResourceIds.labelLayout) }

    /**
     * Stays 0 until setData gets a non-null label; a later null label leaves the previous value in
     * place.
     */
    private var labelMinWidth = 0


    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * A null label returns at once, so every view keeps whatever the previous label set.
     */
    override fun setData(label: ListItemLeftBottomLabel?) {
        label ?: return
        updateTextSize(label)
        contentText.applyTextFont()
        contentText.setText(label.word)

        SkinHelper.setTextColors(contentText, label.textDayColorInt, label.textNightColorInt)
        setLeftImage(label)
        setBack(label)
        // Assigned on every call, not only when textStyle is 1, so a reused view drops bold left
        // over from an earlier label.
        contentText.paint.isFakeBoldText = label.textStyle == 1
        calculateMinWidth(label)
        report(label)
    }

    override fun getViewType() = 100

    fun getMinWidth() = labelMinWidth


    private fun updateTextSize(label: ListItemLeftBottomLabel) {
        var textSize = label.textSize
        // A size of -1 or less means unset, and the value from ListItemUtils.getTimelineWidthPx()
        // is used instead; the icon is then made a square of that same size.
        if (textSize <= -1) textSize = ListItemUtils.getTimelineWidthPx()
        SkinUtil.setTextSize(contentText, textSize)
        ViewUtils.setWidthValue(leftImageIcon, textSize)
        ViewUtils.setHeightValueLp(leftImageIcon, textSize)
    }

    private fun setLeftImage(label: ListItemLeftBottomLabel) {
        // The load runs even for a blank URL, with null replaced by an empty string; visibility
        // alone decides whether the icon shows.
        SkinHelper.loadImageWithDefault(leftImageIcon, label.leftImageUrl ?: "", label.leftImageUrlNight ?: "", 0)
        if (label.leftImageUrl.isNullOrBlank()) {
            leftImageIcon.visibility = GONE
        } else {
            leftImageIcon.visibility = VISIBLE
        }
    }

    private fun setBack(label: ListItemLeftBottomLabel) {
        val bgColorInt = label.bgColorInt
        val border = label.border
        val bgDayColorInt = label.bgDayColorInt
        val bgNightColorInt = label.bgNightColorInt
        // Same decoration rule that calculateMinWidth uses, so padding and minimum width stay in
        // step.
        val useBack = bgColorInt != 0 || border != 0
        resetPadding(useBack)
        if (!useBack) {
            // Clearing the skin listener keeps a reused view from showing a drawable set for an
            // earlier label.
            contentText.setBackgroundColor(Color.TRANSPARENT)
            SkinHelper.setViewSkinListener(labelLayout, null)
            return
        }

        // With border 0 the shape is filled with the day and night colours; otherwise the same
        // colours become the stroke and the inside stays unfilled.
        val bgDrawable = if (border == 0) {
            SkinGradientDrawable.DrawableBuilder()
                .fillDayColor(bgDayColorInt)
                .fillNightColor(bgNightColorInt)
                .cornerRadius(ResourceIds.labelCornerRadius)
                .build()
        } else {
            SkinGradientDrawable.DrawableBuilder()
                .strokeDayColor(bgDayColorInt)
                .strokeNightColor(bgNightColorInt)
                .strokeWidthRes(ResourceIds.labelBorderWidth)
                .cornerRadius(ResourceIds.labelCornerRadius)
                .build()
        }
        SkinHelper.setViewSkinListener(labelLayout, bgDrawable)
    }

    private fun resetPadding(useBack: Boolean) {
        when (useBack) {
            // The horizontal padding is the icon size and the vertical padding is the icon
            // padding; calculateMinWidth counts only the horizontal part.
            true -> labelLayout.setPadding(
                LabelIconDimens.getIconSize(),
                LabelIconDimens.getIconPadding(),
                LabelIconDimens.getIconSize(),
                LabelIconDimens.getIconPadding(),
            )
            false -> ViewUtils.setPaddingAll(labelLayout, 0)
        }
    }

    private fun calculateMinWidth(label: ListItemLeftBottomLabel) {
        val basicMinWidth = getDimenPixels(ResourceIds.labelBasicMinWidth)
        // Example: with a basic minimum width of 40, an icon offset of 10 and an icon size of 6, a
        // label with an icon and a border gives 40 + 10 + 6 + 6 = 62, and a plain text label gives
        // 40.
        labelMinWidth = if (label.leftImageUrl.isNullOrBlank()) basicMinWidth else basicMinWidth + LabelIconDimens.getDefaultIconOffset()
        val bgColorInt = label.bgColorInt
        val border = label.border
        labelMinWidth = if (bgColorInt != 0 || border != 0) {
            // 有背景或者有描边，加上左右两侧的内边距
            labelMinWidth + LabelIconDimens.getIconSize() + LabelIconDimens.getIconSize()
        } else {
            labelMinWidth
        }
    }

    /**
     * Built from moduleId and articleUUID when reportItemInfo exists; otherwise it falls back to
     * this view's hash code.
     */
    private fun getUniqueId(label: ListItemLeftBottomLabel?): String {
        label?.reportItemInfo?.let {
            return it.moduleId + "_" + it.articleUUID
        }
        return hashCode().toString() + ""
    }

    /**
     * Labels with reportItemInfo report as an article element with a unique id and item
     * parameters; the others report as a scheme element carrying jumpUrl and schemeType.
     */
    private fun report(label: ListItemLeftBottomLabel) {
        if (label.reportItemInfo != null) {
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(this, "em_item_article")
                .setEnableExposure(true)
                .setUniqueId(getUniqueId(label))
                .putParams(ItemReportParams.getItemReportMap(label.reportItemInfo))
                .report()
        } else {
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(this, "em_scheme")
                .setEnableExposure(true)
                .putParam("scheme_url", label.jumpUrl)
                .putParam("scheme_type", label.schemeType)
                .report()
        }
        // Runs after the element is registered, so the page traversal can see the element set up
        // above.
        PageReport.traversePage(this)
    }

}
