/*
 * Mutable holder of environment values for a slot: integer and Long fields default to -1, the
 * nullable strings start as empty rather than null, and the flag starts false.
 */
package com.tencent.news.core.tads.model.slot

data class SlotEnvData(
    var ordersInfo: String? = "",
    var currentRot: String? = "",
    var feedsLaunchType: Int = -1,
    var firstView: Int = -1,
    var recoveryReset: Int = -1,
    var resetExistSeq: String? = "",
    var currentNewsList: String? = "",
    var currentVidList: String? = "",
    var timeOnPage: Long = -1,
    var isVideoLandPage: Boolean = false,
    var articleFirstCategory: Int = -1,
    var articleSecondCategory: Int = -1
)
