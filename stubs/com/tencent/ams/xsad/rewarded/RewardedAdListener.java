package com.tencent.ams.xsad.rewarded;

import android.view.View;

import com.tencent.ams.xsad.rewarded.event.ModuleEvent;
import com.tencent.ams.xsad.rewarded.view.CloseTipDialog;

import org.json.JSONObject;

/**
 * Stand-in for the show callback of the rewarded-video ad SDK (outside code): the events of one
 * rewarded ad's page. The stand-in shows no ad, so it only ever calls onAdShowFailed.
 */
public interface RewardedAdListener {

    void onAdShowed();

    void onAdShowFailed(RewardedAdError error);

    void onAdClicked(ClickInfo clickInfo);

    void onAdClosed(long duration);

    void onAdCloseClicked();

    default void onAdDialogClosed() {
        RewardedAdListenerDefaults.onAdDialogClosed(this);
    }

    void onAdTick(int count);

    default void onDialogButtonShow(CloseTipDialog dialog, JSONObject dialogInfo) {
        RewardedAdListenerDefaults.onDialogButtonShow(this, dialog, dialogInfo);
    }

    void onUserEarnedReward(RewardItem reward);

    void onAdCloseDialogClicked(CloseTipDialog dialog, boolean rightButtonClicked);

    void onAdCloseDialogShowed(CloseTipDialog dialog);

    void onAdPlayComplete();

    void onAdPlayPause();

    void onAdPlayResume();

    void onAdPlayStart();

    default void onModuleEvent(ModuleEvent moduleEvent) {
        RewardedAdListenerDefaults.onModuleEvent(this, moduleEvent);
    }

    void onUserSetMute(boolean isMute);

    void onOriginalExposure();

    void onSwitchAd(int ruleType, RequestListener requestListener);

    /**
     * Where and how the ad was clicked.
     */
    class ClickInfo {
        public int type;
        public View view;
        public float x;
        public float y;
        public JSONObject extra;
    }

    /**
     * Answer to a request for another ad.
     */
    class RequestResponse {
        public RewardedAdError error;
    }

    interface RequestListener {
        void onResponse(RequestResponse response);
    }
}
