package com.tencent.news.page.framework

import java.lang.annotation.Inherited
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 页面业务 presenter 标记注解，通过 [presenterTypes] 声明其对应的类型
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@Inherited
annotation class PageBizPresenter(val presenterTypes: IntArray)
