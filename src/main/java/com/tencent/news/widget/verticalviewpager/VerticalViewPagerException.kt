package com.tencent.news.widget.verticalviewpager

import com.tencent.news.report.bugly.BuglyCustomException

/**
 * 竖向纵向ViewPager异常
 */
class VerticalViewPagerException(exception: Exception): BuglyCustomException(exception)
