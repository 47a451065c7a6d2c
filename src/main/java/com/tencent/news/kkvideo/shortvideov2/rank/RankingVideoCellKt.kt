package com.tencent.news.kkvideo.shortvideov2.rank

/**
 * v2 的合并规则
 */
val combineRuleOfHot: (CharSequence, CharSequence) -> String = { a, b -> "$a $b" }
