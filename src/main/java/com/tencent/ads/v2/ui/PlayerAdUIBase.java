/*
 * Shared base for the player ad UIs. It stores the ad item, request, response, listener and many
 * display flags, which the setters fill in and subclasses read. View work such as the countdown,
 * detail, selector and mini mode is left to abstract methods. All fields are public, so they can
 * also be read or written without the setters. The two duration fields feed checkCountDownValue,
 * which turns a countdown value into whole seconds.
 */
package com.tencent.ads.v2.ui;

import android.content.Context;

import com.tencent.ads.PlayerAdManager;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.v2.PlayerAdUI;
import com.tencent.ads.view.AdRequest;
import com.tencent.ams.adcore.miniprogram.AdMiniProgramManager;

public abstract class PlayerAdUIBase implements PlayerAdUI {
    private static final String TAG = PlayerAdUIBase.class.getSimpleName();
    public Context mContext;

    /**
     * Its type is the nested interface at the end of this class, not VideoAdUI's listener of the
     * same name.
     */
    public VideoAdUIListener listener;
    public AdItem adItem;
    public int adType;

    public int currentAdItemIndex;
    public boolean isShouldBeExpanded;
    /**
     * Total ad length in milliseconds, as the division by 1000 in checkCountDownValue implies. It
     * stays 0 until setAdTotalDuration is called.
     */
    public int adTotalDuration;

    /**
     * Milliseconds subtracted from the total before the countdown is computed.
     */
    public int adWKDuration;

    public boolean showCountDown;
    public boolean showSkip;
    /**
     * The only display flag that defaults to true; all the others start false.
     */
    public boolean showVolume = true;
    public boolean isEnableClick;
    public boolean isOfflineCPD;
    public boolean isSpecialVideo;
    public boolean isWarnerVideo;
    public boolean isHBOVideo;
    public boolean isVip;
    public boolean isTrueView;

    public boolean isTrueViewSkipPosReached;
    //是否切换画中画模式
    public int picInPicState = -1;
    public boolean hideTrueViewCountDown;
    //当前播放器音量大小
    public float currentVolumeRate = -1;

    public AdRequest adRequest;
    public AdResponse adResponse;
    public boolean isAdSelectorReady;

    public PlayerAdUIBase(Context context) {
        mContext = context;
    }

    public int checkCountDownValue(int countDownValue) {
        // Subtracts the excluded duration and the given value from the total, then rounds to
        // seconds. For example, total 15000, excluded 3000 and value 4600 give 7400 / 1000 = 7.4,
        // which rounds to 7, while 7500 would round up to 8. The result turns negative once the
        // value passes the time that remains.
        int countdown = (int) Math.round((adTotalDuration - adWKDuration - countDownValue) / 1000.0);
        return countdown;
    }

    public boolean isImmersiveMode() {
        boolean isImmersive = false;
        if (adRequest != null) {
            // A null request or a missing strategy leaves the answer false. The value is matched
            // by its string form, so any object whose toString gives IMMERSIVE_MODE counts.
            Object sceneMode = adRequest.getAppStrategy("SCENE_MODE");
            if (sceneMode != null && "IMMERSIVE_MODE".equals(sceneMode.toString())) {
                isImmersive = true;
            }
        }
        return isImmersive;
    }

    public boolean isSpaDownload(AdItem adItem) {
        // All three must hold: a non-null item, a registered SPA landing page provider, and SPA
        // params whose spaType is 2.
        return adItem != null && PlayerAdManager.getSpaLandingPageProvider() != null
                && (adItem.getSpaParams() != null && adItem.getSpaParams().spaType == 2);
    }

    public boolean isTrueViewSkipPosReached() {
        return isTrueViewSkipPosReached;
    }

    public boolean isWechatMiniProgram(AdItem adItem) {
        // Defers wholly to the shared mini program manager; this class adds no check on adItem.
        return AdMiniProgramManager.getInstance().isOpenWeChatMiniProgramEnable(adItem);
    }

    @Override
    public abstract void enableMiniMode();

    public abstract void hideAdSelector();

    public abstract void hideCountDownForWK(boolean hide);

    @Override
    public abstract void hideDetail();

    public abstract void hideTrueViewCountDown();

    @Override
    public abstract boolean isDetailShown();

    public abstract void notifyOrientationChanged(int orientation);

    public abstract void notifyVolumeChanged(float volume);

    public abstract void onDestroy();

    /**
     * Empty by default, so only an overriding subclass reacts here. By contrast, every subclass
     * must implement notifyOrientationChanged.
     */
    @Override
    public void onOrientationChanged(int orientation) {

    }

    @Override
    public abstract void resetDspView();

    public abstract void setCountDownVisable(int v);

    @Override
    public abstract void showDetail();

    public abstract void showReturn(boolean show);

    @Override
    public abstract void triggerMiniMode(int type);

    public abstract void updateAdSelectorCountDownValue(int value);

    @Override
    public void updateClickStatus() {

    }

    public abstract void updateCountDownUI(int value);

    public abstract void updateCountDownValue(int value);

    @Override
    public abstract void updateDetail(String str);

    @Override
    public boolean isEnableClick() {
        return isEnableClick;
    }

    @Override
    public void setAdItem(AdItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public void setAdRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    public void setAdSelectorReady(boolean isReady) {
        isAdSelectorReady = isReady;
    }

    public void setAdTotalDuration(int duration) {
        adTotalDuration = duration;
    }

    public void setAdWKDuration(int adWKDuration) {
        this.adWKDuration = adWKDuration;
    }

    @Override
    public void setCurrentAdItemIndex(int value) {
        currentAdItemIndex = value;
    }

    public void setCurrentVolumeRate(float volumeRate) {
        currentVolumeRate = volumeRate;
    }

    @Override
    public void setEnableClick(boolean isEnable) {
        isEnableClick = isEnable;
    }

    public void setHBOVideo(boolean isHBO) {
        isHBOVideo = isHBO;
    }

    public void setIsOfflineCPD(boolean isOfflineCPD) {
        this.isOfflineCPD = isOfflineCPD;
    }

    @Override
    public void setListener(VideoAdUIListener listener) {
        this.listener = listener;
    }

    public void setPicInPicState(int state) {
        picInPicState = state;
    }

    @Override
    public void setShouleBeExpanded(boolean shouldBeExpanded) {
        isShouldBeExpanded = shouldBeExpanded;
    }

    @Override
    public void setShowCountDown(boolean isShow) {
        showCountDown = isShow;
    }

    @Override
    public void setShowSkip(boolean isShow) {
        showSkip = isShow;
    }

    @Override
    public void setShowVolume(boolean isShow) {
        showVolume = isShow;
    }

    public void setSpecialVideo(boolean isSpecialVideo) {
        this.isSpecialVideo = isSpecialVideo;
    }

    public void setTrueView(boolean value) {
        isTrueView = value;
    }

    public void setVip(boolean value) {
        isVip = value;
    }

    public void setWarnerVideo(boolean value) {
        this.isWarnerVideo = value;
    }

    /**
     * Actions reported to the listener field. onDetailClick and onSkipTipClick carry the shrink
     * state, and onAdOptionClicked carries the chosen option id.
     */
    public interface VideoAdUIListener {
        void onAdOptionClicked(int optionId);

        void onDetailClick(boolean isShrinked);

        void onFullScreenClick();

        void onReturnClick();

        void onSelectorCountDownSkipTipClick();

        void onSkipTipClick(boolean isShrinked);

        void onVolumeChanged(float volumeRate);

        void onVolumeClick();

        void onWarnerClick();
    }

}
