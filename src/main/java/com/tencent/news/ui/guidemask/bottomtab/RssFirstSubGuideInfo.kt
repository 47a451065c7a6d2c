/*
 * Immutable value holding an icon URL, an icon-circle flag and text for the guide tip.
 */
package com.tencent.news.ui.guidemask.bottomtab

data class RssFirstSubGuideInfo(
    val iconAsCircle: Boolean,
    val iconUrl: String,
    val text: String
)
