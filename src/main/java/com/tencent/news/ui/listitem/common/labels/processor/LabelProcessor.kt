package com.tencent.news.ui.listitem.common.labels.processor

import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity

/**
 * Label 处理器，提供了 Label 的处理和 Label 宽度计算的抽象
 */
interface LabelProcessor {
    /**
     * 获取 label 占用的宽度，包括边框和内边距
     */
    fun getWidth(label: ListItemLeftBottomLabel, entity: ItemLabelEntity): Int

    /**
     * 对 label 做统一的处理
     * @return 返回 null 说明需要过滤掉当前的 label
     */
    fun processLabel(
        label: ListItemLeftBottomLabel,
        entity: ItemLabelEntity
    ): ListItemLeftBottomLabel?
}
