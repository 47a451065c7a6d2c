package com.tencent.news.module.webdetails

/**
 * 浮窗 [FloatView] 的状态
 */
enum class Status {
    Close,
    DelayShow,
    ShowToTop,
    ShowToBottom,
    InactiveTop,
    InactiveBottom,
    InactivatingToTop,
    InactivatingToBottom,
    Activating,
    Active,
    Executing,
    Closing,
    ClosingToTop,
    ClosingToBottom
}
