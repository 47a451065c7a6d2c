/*
 * Callback interface the ad view uses to tell its host about the ad request lifecycle (start,
 * receipt, failure), landing-view and button events, and playback control such as pause, resume,
 * skip and seek, and to ask the host for values such as play position and device.
 */
package com.tencent.ads.view;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.AdVideoItem;

import java.util.List;

public interface AdListener {
    void onFailed(ErrorCode errorCode);

    void onFullScreenClicked();

    void onGetTickerInfoList(List<AdTickerInfo> list);

    void onLandingViewClosed();

    void onLandingViewPresented();

    void onLandingViewWillPresent();

    void onReceiveAd(AdVideoItem[] adVideoItemArr, int i);

    void onReceiveAdSelector(int i);

    void onReturnClicked();

    void onStartRequest(int i);

    void onWarnerTipClick();

    Object onCustomCommand(String str, Object obj);

    void onPauseApplied();

    void onResumeApplied();

    void onSkipAdClicked();

    void onIvbDestoryed();

    int reportPlayPosition();

    int getDevice();

    void onForceSkipAd(boolean z);

    void onSeekAd(int i);

    void onVolumnChange(float f);
}
