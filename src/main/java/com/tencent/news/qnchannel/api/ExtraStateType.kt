package com.tencent.news.qnchannel.api

/**
 * 地方频道扩展状态取值
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ExtraStateType
