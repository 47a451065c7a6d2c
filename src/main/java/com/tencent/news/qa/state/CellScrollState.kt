package com.tencent.news.qa.state

/**
 * @param reachContentArea 滚动是否到达了 Content 区域
 * @param reachExtraArea 滚动是否到达了额外内容区域
 * @param reachBottom 滚动是否到达底部
 * @param scrollY 滚动的位置
 */
data class CellScrollState(
    val reachContentArea: Boolean = false,
    val reachExtraArea: Boolean = false,
    val reachBottom: Boolean = false,
    val scrollY: Int = 0,
    val state: Int = 0
)
