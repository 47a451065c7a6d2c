package com.tencent.news.loading

/**
 * 加载状态提示 view：按状态展示加载中、空数据或加载失败
 */
interface ILoadingView {

    fun setState(state: State)

    enum class State {
        LOADING,
        EMPTY,
        ERROR,
    }
}
