package com.tencent.news.common.view

import androidx.viewpager2.widget.ViewPager2

/**
 * 创建一个默认的[MovableStateCallback]
 * 可定制必要参数: 滚动时间间隔, 页面切换动画时长
 */
fun ViewPager2.defaultAutoScroller(
    intervalMs: Long, smoothScrollDuration: Int
): MovableStateCallback = PagerAutoScroller(this, intervalMs, smoothScrollDuration)
