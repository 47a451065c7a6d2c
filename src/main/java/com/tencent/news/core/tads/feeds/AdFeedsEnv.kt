/*
 * Holds mutable environment values sent with an ad feeds request, with hand-written equality,
 * hashing and string form that all cover the same eight fields. The Int fields default to -1, the
 * booleans to false and stay time to 0. Because every field is a var, changing one after the
 * object is stored in a hash-based set or map changes its hash code, and the entry may no longer
 * be found.
 */
package com.tencent.news.core.tads.feeds

/**
 * 广告流环境信息。
 *
 * 封装广告请求时的环境参数，包括恢复模式、页面停留时间和着陆页状态。
 */
class AdFeedsEnv(
    /** 是否为恢复模式 */
    var isRecoveryMode: Boolean = false,
    /** 页面停留时间 */
    var stayTimeOnPage: Long = 0,
    /** 是否为着陆页 */
    var isLandingPage: Boolean = false,

    /** 本地频道类型 */
    var isLocalChannel: Int = -1,

    // 信息流启动类型
    var feedsLaunchType: Int = -1,
    // 是否首次曝光
    var firstView: Int = -1,


    // 文章一级分类
    var articleFirstCategory: Int = -1,
    // 文章二级分类
    var articleSecondCategory: Int = -1


) {


    // 手动实现的 equals 和 hashCode 方法
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so null and any non-AdFeedsEnv value return false.
        if (other !is AdFeedsEnv) return false
        // When adding a field, add it here, in hashCode and in toString together.
        return isRecoveryMode == other.isRecoveryMode &&
                stayTimeOnPage == other.stayTimeOnPage &&
                isLandingPage == other.isLandingPage &&
                isLocalChannel == other.isLocalChannel &&
                feedsLaunchType == other.feedsLaunchType &&
                firstView == other.firstView &&
                articleFirstCategory == other.articleFirstCategory &&
                articleSecondCategory == other.articleSecondCategory
    }

    override fun hashCode(): Int {
        // Booleans count as 1 or 0. With all defaults the steps run 0, 0, 0, -1, -32, -993, -30784
        // and end at -954305.
        var result = if (isRecoveryMode) 1 else 0
        // Long.hashCode XORs the high and low 32 bits, so a stay time of 0 contributes 0.
        result = 31 * result + stayTimeOnPage.hashCode()
        result = 31 * result + (if (isLandingPage) 1 else 0)
        result = 31 * result + isLocalChannel.hashCode()
        result = 31 * result + feedsLaunchType.hashCode()
        result = 31 * result + firstView.hashCode()
        result = 31 * result + articleFirstCategory.hashCode()
        result = 31 * result + articleSecondCategory.hashCode()
        return result
    }

    /**
     * Fields appear in declaration order, matching the order equals compares them.
     */
    override fun toString(): String {
        return "AdFeedsEnv(" +
                "isRecoveryMode=$isRecoveryMode, " +
                "stayTimeOnPage=$stayTimeOnPage, " +
                "isLandingPage=$isLandingPage, " +
                "isLocalChannel=$isLocalChannel, " +
                "feedsLaunchType=$feedsLaunchType, " +
                "firstView=$firstView, " +
                "articleFirstCategory=$articleFirstCategory, " +
                "articleSecondCategory=$articleSecondCategory" +
                ")"
    }


}
