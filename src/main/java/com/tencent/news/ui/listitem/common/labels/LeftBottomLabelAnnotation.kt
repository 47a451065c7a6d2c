package com.tencent.news.ui.listitem.common.labels

/**
 * 列表 item 左下角标签 provider 的注解
 */
annotation class LeftBottomLabelAnnotation(
    val priority: Int,
)
