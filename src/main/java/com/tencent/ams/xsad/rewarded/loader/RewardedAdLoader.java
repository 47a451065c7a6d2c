/*
 * Declares loading of a RewardedAd, with a callback type that declares no methods.
 */
package com.tencent.ams.xsad.rewarded.loader;

import com.tencent.ams.xsad.rewarded.RewardedAd;

public interface RewardedAdLoader {
    interface RewardedAdLoadCallback {
    }

    void load(RewardedAd rewardedAd, RewardedAdLoadCallback adLoadCallback);
}
