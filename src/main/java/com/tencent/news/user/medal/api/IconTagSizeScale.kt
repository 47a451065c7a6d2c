package com.tencent.news.user.medal.api

/**
 * Scale of a user's icon tag (medal label) against its normal size; IconTag.resize multiplies the
 * medal dimensions by [scale].
 */
enum class IconTagSizeScale(val scale: Float) {
    NORMAL(1.0f),
    SMALL1(0.8f),
}
