package com.tencent.news.pip.action

/**
 * 标记画中画操作按钮的 id（ActionItem.controlType、ActionCallback.onAction 的 actionId）
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class Control
