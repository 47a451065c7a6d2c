package com.tencent.news.directory

/**
 * 目录切换时页面滚动的方向
 */
enum class Direction {
    UP,
    DOWN
}
