/*
 * A zero-argument function that reads the scaled touch slop, in pixels, from the captured
 * context's ViewConfiguration each time it is invoked.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.view.ViewConfiguration
import kotlin.jvm.internal.Lambda

/**
 * 位置： CpVipViewV2.touchSlop 属性的延迟初始化
 * 功能： 获取系统的 touchSlop
 */
internal class CpVipViewV2TouchSlop2(private val context: Context) : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int {
        return ViewConfiguration.get(context).scaledTouchSlop
    }
}
