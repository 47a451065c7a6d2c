/*
 * Bundles a rewarded ad order, its advert, and reward information.
 */
package com.tencent.news.ads.rewarded.model

import com.tencent.news.tad.common.data.IAdvert

data class RewardedAdOrderWrapper(
    val rewardedAdOrder: RewardedAdOrder?,
    val iAdvert: IAdvert?,
    val rewardInfo: String?
)
