package com.tencent.news.video.view.ToastView

import android.view.ViewConfiguration
import com.tencent.news.utils.AppUtil

/**
 * The touch slop of the application context, which is the minimum distance
 * between touch events that are considered intentional.
 */
val touchSlop: Float = ViewConfiguration.get(AppUtil.getGlobalApplication()).scaledTouchSlop.toFloat()
