package com.tencent.ams.xsad.rewarded;

/**
 * Stand-in for the load callback of the rewarded-video ad SDK (outside code): the stand-in ad
 * never loads, so only the failure callback exists.
 */
public interface RewardedAdLoadListener {

    void onAdFailedToLoad(RewardedAd ad, RewardedAdError errorInfo);
}
