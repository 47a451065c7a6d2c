/*
 * Declares a marker annotation with no parameters, retained at runtime.
 */
package com.tencent.news.hippy.ui.view

@kotlin.annotation.Retention
annotation class FollowButtonType
