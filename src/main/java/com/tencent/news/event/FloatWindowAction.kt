package com.tencent.news.event

/**
 * What a publish event tells the floating publish tip: a job started, moved on, ended well, failed
 * or was cancelled.
 */
enum class FloatWindowAction(val action: Int) {
    ActionShow(0),
    ActionUpdate(1),
    ActionSuccess(2),
    ActionError(3),
    ActionCancel(4),
}
