package com.tencent.news.ui.view.refresh

/**
 * 下拉刷新头的状态；state 是交给 IHeader 复位时的数值。
 */
internal enum class RefreshState(val state: Int) {
    NORMAL(0),
    PULL(1),
    HOLDING(2),
    UPDATING(3),
}
