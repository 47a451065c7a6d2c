package com.tencent.news.activitymonitor.applifecycle

/**
 * Picture-in-picture state of an activity: shown as a small window, expanded back to full screen,
 * or closed.
 */
enum class PipState {
    SHOW,
    EXPAND,
    CLOSE,
}
