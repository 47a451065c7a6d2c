package com.tencent.news.activitymonitor

/**
 * 标记类，实现此接口的 Activity 不接入画中画生命周期兼容及后台修复处理
 */
interface PipExemptActivity
