/*
 * Declares what a rewarded-ad controller offers: reporting its display type and played time,
 * hearing landing-page and unlock events, and driving back handling, button text and playback.
 */
package com.tencent.ams.xsad.rewarded.view;

import com.tencent.ams.xsad.rewarded.UnlockListener;

import org.json.JSONObject;

/**
 * 激励广告控制器
 */
public interface RewardedAdController {

    /**
     * Groups the int codes 0, 1 and 2 that getDisplayType is marked to return.
     */
    @interface DisplayType {
        int UNKOWN = 0;
        int NATIVE = 1;
        int DYNAMIC = 2;
    }

    @DisplayType
    int getDisplayType();

    long getPlayedDuration();

    void notifyOpenLandingPage(boolean jumpInSite, JSONObject exposeParams);

    void notifyCloseLandingPage(boolean jumpInSite, JSONObject exposeParams);

    void notifyUnlockStatus(UnlockListener listener);

    void onBackPressed();

    void updateActionButtonText(String text);

    void pausePlay(boolean fromReward);

    void resumePlay(boolean fromReward);

    interface UnlockStatusListener {

        void onUnlock();
    }
}
