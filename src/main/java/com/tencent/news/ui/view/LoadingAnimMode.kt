package com.tencent.news.ui.view

/**
 * 加载动画模式
 */
enum class LoadingAnimMode {
    /** 带文字的普通加载动画 */
    NORMAL,

    /** 不带文字的普通加载动画 */
    NORMAL_NO_TEXT,

    /** 页面切换时的过渡加载动画 */
    TRANSITION,
}
