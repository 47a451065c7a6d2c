package com.tencent.news.report.auto

/**
 * 按cellType注册的自动曝光上报行为
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class RegCellAutoExposureBehavior(val cellType: Int)
