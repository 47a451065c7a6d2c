package com.tencent.news.framework.entry

/**
 * 详情页优化器注册器
 *
 * @param articleType 文章类型
 */
@Retention(AnnotationRetention.RUNTIME)
public annotation class ItemDetailPageOptimizerRegister(public val articleType: String)
