package com.tencent.news.tad.common.config;

import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.rewardedad.controller.RewardedAdManager;

/**
 * Service contract for ad configuration, exposed through the router's Api annotation so callers
 * obtain it without a direct dependency.
 */
@Api
public interface AdConfigService {
    boolean isFeatureEnabled(String key);

    String getConfigValue(String key, String defaultValue);

    boolean isDebugMode();

    String getEnvironment();

    boolean isConfigLoaded();

    boolean isSwitchOn();

    void setSwitchOn(boolean on);

    /** The switch of the rewarded-video ads, handed to RewardedAdManager before an ad loads. */
    RewardedAdManager.RewardedAdConfig getRewardedAdConfig();
}
