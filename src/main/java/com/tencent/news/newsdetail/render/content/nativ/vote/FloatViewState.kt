package com.tencent.news.newsdetail.render.content.nativ.vote

/**
 * What a float card's state view shows while its data is not there: the loading view or the
 * failure view (FloatCardStateView.setState).
 */
enum class FloatViewState {
    LOADING,
    FAIL,
}
