package com.tencent.news.newsdetail.render.content.nativ.image

/**
 * 长图（LongImageView）的加载进度：未加载、加载中、已完成
 */
enum class State {
    NONE,
    LOADING,
    FINISH,
}
