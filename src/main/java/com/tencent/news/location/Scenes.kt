package com.tencent.news.location

import androidx.annotation.IntDef

/**
 * Scene a location permission request comes from, as an int: 1 is the local (city) channel and 5
 * the weather header; the other values are the remaining request codes of the splash flow.
 */
@IntDef(1, 2, 3, 4, 5)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class Scenes
