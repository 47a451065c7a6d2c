/*
 * Gives the default label handling. processLabel trims the text, and when picShowType passes the
 * success-code check and topCellLabelTextSize is positive, it sets a dp-converted text size.
 * getWidth returns the text width plus the border width. Subclasses here that override
 * processLabel call super.processLabel first and then filter or restyle.
 */
package com.tencent.news.ui.listitem.common.labels.processor

import androidx.annotation.CallSuper
import com.tencent.news.config.SuccessCodeChecker
import com.tencent.news.config.topCellLabelTextSize
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.ui.view.label.TLTextLabelView
import com.tencent.news.utils.adapt.AdaptStrategy

/**
 * Label 处理器基类。默认实现不支持删除 Label
 */
open class BaseLabelProcessor : LabelProcessor {
    /**
     * 获取 label 占用的宽度。默认实现为文本宽度+边框宽度
     * @return label占用的总宽度
     */
    override fun getWidth(label: ListItemLeftBottomLabel, entity: ItemLabelEntity): Int {
        return TLTextLabelView.getIconFontTextWidth(label) + getBorderWidth(label)
    }

    @CallSuper
    override fun processLabel(
        label: ListItemLeftBottomLabel,
        entity: ItemLabelEntity
    ): ListItemLeftBottomLabel? {
        label.word = label.word?.trim()

        // 配置了字号时覆盖标签字号
        if (SuccessCodeChecker.isSuccessCode(entity.picShowType) && topCellLabelTextSize > 0) {
            label.textSize = AdaptStrategy.DensityUtils.dpToPx(topCellLabelTextSize)
        }
        return label
    }

    /**
     * 获取到标签占用的边框宽度
     */
    fun getBorderWidth(label: ListItemLeftBottomLabel): Int {
        // A bordered label pays padding plus stroke on both sides, hence the times two. A positive
        // borderColorInt or hasBorder() counts as bordered.
        return if (label.borderColorInt > 0 || label.hasBorder()) {
            (TLTextLabelView.BORDER_HOR_PADDING + TLTextLabelView.STROKE_WIDTH) * 2
        } else {
            0
        }
    }
}
