package com.tencent.news.qa.state

/**
 * @param needAnim 是否需要赞同动画
 * @param approved 赞同状态
 * @param approveCount 赞同人数
 */
data class AgreeState(
    val needAnim: Boolean = false,
    val approved: Boolean = false,
    val approveCount: Int = 0
)
