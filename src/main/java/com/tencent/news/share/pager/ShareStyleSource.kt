package com.tencent.news.share.pager

/**
 * 分享样式的数据来源, 两种不同类型
 */
sealed class ShareStyleSource(open val shareStyles: ArrayList<ShareStyle>) {
    /**
     * 文本式的分享
     */
    class TextStyleSource(
        override val shareStyles: ArrayList<ShareStyle>,
        val text: String?,
        val subText: String?,
        val extraText: String?,
    ) : ShareStyleSource(shareStyles)

    /**
     * 列表式的分享
     */
    class ListStyleSource(override val shareStyles: ArrayList<ShareStyle>) : ShareStyleSource(shareStyles)
}
