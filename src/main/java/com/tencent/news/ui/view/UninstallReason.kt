/*
 * Immutable bundle of texts, day and night icons, click handler and report type.
 */
package com.tencent.news.ui.view

import android.view.View

data class UninstallReason(
    val title: String,
    val desc: String,
    val iconDay: String,
    val iconNight: String,
    val btnText: String,
    val clickAction: View.OnClickListener,
    val reportType: String
)
