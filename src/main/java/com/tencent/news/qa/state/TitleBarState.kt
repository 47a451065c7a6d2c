package com.tencent.news.qa.state

/**
 * Title bar flags; sharing and expanding are on by default.
 */
data class TitleBarState(
    val showTitleBarBg: Boolean = false,
    val showTitleBarTitle: Boolean = false,
    val titleBarNeedShare: Boolean = true,
    val canExpand: Boolean = true,
    val showEditTips: Boolean = false,
    // Whether the title bar shows the follow button: the page was opened with a plain item (QaPageState(bundle)).
    val titleBarFollowButtonShow: Boolean = false
)
