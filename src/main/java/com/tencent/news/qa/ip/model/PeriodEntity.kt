/*
 * Carries one period's label, colours, numeric value and selection flags as a Parcelable value
 * that can be passed between Android components.
 */
package com.tencent.news.qa.ip.model

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so any property added there
 * must also be parcelable.
 */
@Parcelize
data class PeriodEntity(
    val desc: String,               // 周期的描述
    val enableSelect: Boolean,      // 这个周期是否可以操作选择
    @ColorRes val textColorRes: Int,// 字体颜色
    @DrawableRes val bgRes: Int,    // 背景选择器
    val period: Int,                // 周期的表示
    val isCurrent: Boolean,         // 是否是当前选择的周期
) : Parcelable
