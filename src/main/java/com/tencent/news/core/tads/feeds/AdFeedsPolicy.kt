/*
 * Declares whether feeds ads are enabled and whether two feeds keys match.
 */
package com.tencent.news.core.tads.feeds

/**
 * Feeds 广告策略
 */
public interface AdFeedsPolicy {
    public fun isEnabled(): Boolean
    public fun matchesKey(feedsKey: String?, orderFeedsKey: String?): Boolean
}
