/*
 * Describes one picture-in-picture control, with its type, icon, title and accessibility text;
 * PipActionActivityHandler drops items whose iconRes is 0.
 */
package com.tencent.news.pip.action

import androidx.annotation.DrawableRes

open class ActionItem(
        @Control
        val controlType: Int,
        @DrawableRes
        val iconRes: Int = 0,
        val title: String = "",
        val contentDescription: String = "",
        val extras: Map<String, String>? = null,
)
