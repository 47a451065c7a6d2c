/*
 * Holds mutable counts that describe how shared text is split into lines; only limitLines must be
 * given, and every other count defaults to zero.
 */
package com.tencent.news.share.pager.text

data class ShareTextConfig(
    /**
     * 全文行数
     */
    var limitLines: Int,

    /**
     * 第一行显示内容
     */
    var firstLineCount: Int = 0,

    /**
     * 前段长度
     */
    var preCount: Int = 0,

    /**
     * 后段长度
     */
    var afterCount: Int = 0,

    /**
     * 最后一行显示内容
     */
    var lastLineCount: Int = 0
)
