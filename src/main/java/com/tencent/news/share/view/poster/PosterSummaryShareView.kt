/*
 * A skin-aware text view for poster sharing that styles itself from colour and dimension resources
 * at construction, then receives its text either directly or through PosterShareBinder. Comment
 * arrays and item-plus-summary pairs go to the binder, while the interface setData(String?, Item?)
 * only sets the text.
 */
package com.tencent.news.share.view.poster

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.setTextSizePx
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResDimens
import com.tencent.news.skin.core.SkinInternalHelper
import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.text.FontTextView
import com.tencent.news.textsize.TextSizeHelper

/**
 * 海报分享中的摘要文本视图
 */
class PosterSummaryShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FontTextView(context, attrs, defStyleAttr), PosterShareContent {
    init {
        SkinInternalHelper.setSkinAttrTag(this, context, attrs)
        setTextColor(getColorById(ResColors.summaryText))
        setTextSizePx(getDimenPixels(ResDimens.summaryTextSize))
        // Extra spacing is added with a multiplier of 1, so each line grows by exactly the
        // dimension value.
        setLineSpacing(getDimenFloat(ResDimens.summaryLineSpacing), 1.0f)
        val topPadding = getDimenPixels(ResDimens.summaryPaddingTop)
        val horizontalPadding = getDimenPixels(ResDimens.summaryPaddingHorizontal)
        // Left and right share one padding value; top and bottom come from separate dimensions.
        setPadding(horizontalPadding, topPadding, horizontalPadding, getDimenPixels(ResDimens.summaryPaddingBottom))
    }

    override fun adaptDensity() {
        TextSizeHelper.resetTextView(this)
    }

    /**
     * 设置评论数据
     */
    override fun setData(comments: Array<Comment>, item: Item?) {
        PosterShareBinder.bindComments(this, comments, item)
    }

    /**
     * 设置摘要数据
     */
    fun setData(item: Item, summary: String) {
        PosterShareBinder.bindData(this, item, summary)
    }

    /**
     * Argument order picks the path: setData(item, "x") goes through the binder, while
     * setData("x", item) just sets the text and ignores item.
     */
    override fun setData(summary: String?, item: Item?) {
        text = summary
    }

    override fun applySkin() {
        SkinNotifier.addListener(this)
    }

    override fun applyTextSize() {
        SkinNotifier.notifyListener(this)
    }
}
