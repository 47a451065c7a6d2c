package com.tencent.news.videoeditor

/**
 * description: 发布入口
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class PublishLocation
