package com.tencent.news.core.tads.constants

/**
 * Marks an Int that is an ad re-pull type (0: no re-pull; 2: the second stage of an AI re-pull).
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AdRePullType
