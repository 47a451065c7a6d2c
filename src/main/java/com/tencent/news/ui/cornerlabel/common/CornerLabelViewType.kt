/*
 * Runtime-retained marker annotation with no members, applied to corner label view types.
 */
package com.tencent.news.ui.cornerlabel.common

@Retention(AnnotationRetention.RUNTIME)
annotation class CornerLabelViewType
