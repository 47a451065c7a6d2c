package com.tencent.news.model

/**
 * Values are strings, not ints; TAG is deprecated because it was merged into activity.
 */
object PubContentType {
    /**1: 专题 */
    const val CATEGORY = "1"

    /**2: 活动 */
    const val ACTIVITY = "2"

    /**
     * 3: 标签
     * @deprecated 6870和活动合到一起了
     */
    @Deprecated("6870和活动合到一起了")
    const val TAG = "3"

    /**4: 线索 */
    const val CLUE = "4"

    /**5: 混合形式发布 */
    const val MIXED = "5"
}
