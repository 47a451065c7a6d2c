package com.tencent.news.ui.listitem.common.labels.processor

/**
 * Label 数据处理器的标记
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ItemLeftBottomLabelProcessorAnno(
    /**
     * Label 类型
     */
    val labelType: Int
)
