package com.tencent.rdelivery.reshub.report

import android.os.SystemClock

/**
 * 获取时间的操作
 */
fun uptimeMillis(): Long = SystemClock.uptimeMillis()
