package com.tencent.news.tag.biz.thing.view

/**
 * 秒懂卡片时间线内容的展示状态，limit 为收起时最多展示的行数（AUTO 按内容是否已看过另算）
 */
enum class FoldStatus(val limit: Int) {
    /** 收起 */
    FOLD(1),

    /** 展开 */
    EXPAND(14),

    /** 按内容是否变化决定行数 */
    AUTO(14),

    /** 全部展示（如分享海报） */
    ALL(Int.MAX_VALUE),
}
