package com.tencent.news.model.pojo

/**
 * The feed style ("feed_style") a list response asks its cells to be drawn in.
 */
enum class CellUiStyle(val type: String) {
    TimeLine("timeline"),
}
