/*
 * Times a Runnable with SystemClock.uptimeMillis, which stops during deep sleep, and returns
 * elapsed milliseconds; if run throws, the exception propagates and no time is returned.
 */
@file:JvmName("ExecTimeUtils")

package com.tencent.news.utils.lang

import android.os.SystemClock
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * 记录某段逻辑执行时间
 * @param runnable 需要测量时间的逻辑
 * @return 执行时间
 */
fun runAndMeasure(runnable: Runnable): Long {
    PatchRedirectCenter.getRedirector(37310, 1)?.let { return it.redirect(1, runnable) as Long }
    val current = SystemClock.uptimeMillis()
    runnable.run()
    return SystemClock.uptimeMillis() - current
}
