package com.tencent.news.news.list.api

import androidx.annotation.IntDef

/**
 * What started a list refresh: 0 the app itself, 1 and 2 the user (types counted as user
 * triggered by [ListRefreshRequest.isUserTriggered]).
 */
@IntDef(0, 1, 2)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class ListRefreshTriggerType
