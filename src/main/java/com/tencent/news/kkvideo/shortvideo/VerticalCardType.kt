package com.tencent.news.kkvideo.shortvideo

/**
 * 竖版沉浸页的卡片类型：视频卡、推荐关注卡、广告卡。
 * [type] is the key under which VerticalCardViewFactory pools the cards of this kind.
 */
enum class VerticalCardType(val type: Int) {
    VIDEO(0),
    FOCUS(1),
    AD(2),
}
