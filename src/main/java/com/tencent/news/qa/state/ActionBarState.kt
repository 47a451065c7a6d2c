package com.tencent.news.qa.state

import android.os.Bundle

/**
 * @param nextBtnLottie 表示下一个问题按钮的样式, lottie 动效地址
 * @param nextBtnExpand 是否在展开态
 * @param hasDivider 是否有分隔线
 */
data class ActionBarState(
    val nextBtnLottie: String = "",
    val nextBtnExpand: Boolean = false,
    val hasDivider: Boolean = true
) {
    /**
     * Both the lottie address and the divider follow the card flag in the bundle; a missing flag
     * reads false, giving the normal lottie and no divider.
     */
    constructor(bundle: Bundle) : this(
        nextBtnLottie = if (bundle.getBoolean("detail_type_is_card")) "https://cdn.example/lottie/group_next.lottie" else "https://cdn.example/lottie/normal.lottie",
        hasDivider = bundle.getBoolean("detail_type_is_card")
    )
}
