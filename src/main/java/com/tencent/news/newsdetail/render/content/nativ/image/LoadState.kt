package com.tencent.news.newsdetail.render.content.nativ.image

/**
 * 图片加载状态：ImageLoadStateView 按它切换加载中/失败视图，长图加载完成后也用它通知结果
 */
enum class LoadState {
    LOADING_STATIC,
    LOADING_GIF,
    SUCCESS,
    FAIL,
}
