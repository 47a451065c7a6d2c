/*
 * Decides whether big-card guide and text views fit on one screen-wide row. It measures strings in
 * a throwaway TextView and subtracts their widths, the margins and the image widths from the
 * screen width minus its horizontal padding. Each helper creates its own measuring view, so the
 * displayed views' text is never changed by measurement.
 */
package com.tencent.news.ui.listitem

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

object BigCardTextHelper {

    /**
     * 调整文本可见性
     */
    fun adjustTextVisibility(
        skinConfig: BigCardSkinConfig,
        titles: List<ItemHelper.NodeContents>,
        subTitles: List<ItemHelper.NodeContents>,
        textView: TextView,
        guideTextView: TextView
    ) {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val measureTextView = TextView(textView.context).apply {
            layoutParams = params
            textSize = 14f
        }

        // Subtitles are measured at 14sp, and an empty list gives 0. The size must be set before
        // the 12sp switch below, or the subtitle width would come out too narrow.
        val subTitleLineMaxWidth: Int = subTitles.maxOfOrNull { measureTextWidth(measureTextView, it.title ?: "") } ?: 0
        measureTextView.textSize = 12f
        val scoreStr: String = titles.getOrNull(0)?.title ?: ""
        val scoreStrWidth: Int = measureTextWidth(measureTextView, scoreStr)
        val maxScoreStrWidth: Int = scoreStrWidth + DimenUtils.getDimens(ResourceIds.title_text_margin)
        val unitInfo: String = titles.getOrNull(1)?.title ?: ""
        val unitInfoWidth: Int = measureTextWidth(measureTextView, unitInfo)
        val maxUnitInfoWidth: Int = unitInfoWidth + DimenUtils.getDimens(ResourceIds.title_text_margin)
        val screenContentWidth: Int =
            ScreenUtils.getScreenWidth() - DimenUtils.getDimens(ResourceIds.screen_horizontal_padding)
        val guideMargin: Int = DimenUtils.getDimens(ResourceIds.guide_text_margin)
        // guide_text_margin is subtracted twice. The guide image's width is its height times the
        // skin's width/height ratio. Example: content 1000, margin 20, image 100 and subtitle 300
        // give 560.
        val marginWidth: Float = screenContentWidth - guideMargin - DimenUtils.getDimens(ResourceIds.guide_text_margin) -
            DimenUtils.getDimens(ResourceIds.guide_image_height) * skinConfig.guideImageWHRatio - subTitleLineMaxWidth
        // Continuing the example, a score width of 300 and a unit width of 300 (each with its
        // margin) give -40.
        val hasAndPadding: Float = marginWidth - maxScoreStrWidth - maxUnitInfoWidth
        // Views are only ever set to GONE here and never back to VISIBLE. When space is left over,
        // both views keep whatever visibility they already had.
        if (hasAndPadding <= 0f) {
            // This asks whether the row would fit without the unit text and one guide margin. In
            // the example, -40 + 300 + 20 = 280 > 0, so only the guide is hidden. Otherwise the
            // main text is hidden as well.
            if (hasAndPadding + maxUnitInfoWidth + guideMargin > 0f) {
                guideTextView.visibility = View.GONE
            } else {
                textView.visibility = View.GONE
                guideTextView.visibility = View.GONE
            }
        }
    }

    // Shows the guide view only when the widest title, the images and the margins fit on screen.
    fun updateGuideVisibility(
        guideTextView: View,
        skinConfig: BigCardSkinConfig,
        subTitles: List<ItemHelper.NodeContents>
    ) {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val measureTextView = TextView(guideTextView.context).apply {
            layoutParams = params
            textSize = 14f
        }
        // Unlike adjustTextVisibility, this ignores the title strings. Instead it reserves room
        // for the guide image, the button image (its height times the skin's ratio) and the button
        // margin.
        val subTitleLineMaxWidth: Int = subTitles.maxOfOrNull { measureTextWidth(measureTextView, it.title ?: "") } ?: 0
        val maxBtnWidth = DimenUtils.getDimens(ResourceIds.image_btn_height) * skinConfig.imageBtnWHRatio
        val maxUnitInfoWidth = DimenUtils.getDimens(ResourceIds.guide_image_height) * skinConfig.guideImageWHRatio
        val btnMargin = DimenUtils.getDimens(ResourceIds.image_btn_margin)
        val marginWidth = ScreenUtils.getScreenWidth() - DimenUtils.getDimens(ResourceIds.screen_horizontal_padding) -
            maxUnitInfoWidth - subTitleLineMaxWidth - btnMargin - maxBtnWidth
        // A result of exactly 0 counts as not fitting, so the guide is hidden.
        ViewUtils.setVisibleOrGone(guideTextView, marginWidth > 0f)
    }

    fun measureTextWidth(textView: TextView, s: String): Int {
        // Both specs use a large AT_MOST bound, so the result is the text's own width up to that
        // bound. The call overwrites the given view's text, which is why callers pass their
        // measuring view.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0x1fffffff, View.MeasureSpec.AT_MOST)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0x1fffffff, View.MeasureSpec.AT_MOST)
        textView.text = s
        textView.measure(widthMeasureSpec, heightMeasureSpec)
        return textView.measuredWidth
    }
}
