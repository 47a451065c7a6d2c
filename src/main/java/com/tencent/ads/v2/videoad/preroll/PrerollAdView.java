/*
 * Runs a pre-roll video ad on top of the shared video ad flow, adding sponsor-item handling, a
 * replay-interval check, feeds play recording and playback reports. Loading runs a pre-check
 * before any request; a valid response sums the sponsor items' durations into mAdWKDuration, which
 * shortens the countdown and is handed to the UI. The first sponsor item to play posts message
 * 1012 so the UI thread hides the countdown. Playing, mute, finish and failure callbacks each send
 * a report code with mOffset, the last countdown delay. While mErrorCode is set, the request, the
 * exposure ping and the last-played update are skipped.
 */
package com.tencent.ads.v2.videoad.preroll;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ads.PlayerAdManager;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.provider.SpaAdCoreProvider;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.VideoAdInFeedsController;
import com.tencent.ads.v2.ui.PlayerAdUIBase;
import com.tencent.ads.v2.videoad.PrerollAd;
import com.tencent.ads.v2.videoad.VideoAdLogger;
import com.tencent.ads.v2.videoad.VideoAdView;
import com.tencent.ads.view.AdPreChecker;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ads.view.PostConstants;
import com.tencent.ads.view.PreConstants;
import com.tencent.news.utils.AppUtil;

import java.util.Date;

public class PrerollAdView extends VideoAdView implements PrerollAd {
    private static final String TAG = PrerollAdView.class.getSimpleName();
    /**
     * Total duration of sponsor items in the current response; cleared only in resetLoadAdParams.
     */
    private int mAdWKDuration;
    /**
     * Ensures message 1012 is sent once per load, on the first sponsor item.
     */
    private boolean isCurAdWK;
    /**
     * Latch so the feeds play is recorded at most once; stopAd clears it.
     */
    private boolean isFeedsVideoAdBeenRecord;
    /**
     * Last delay given to updateCountDownUI, sent as the offset in every report.
     */
    private long mOffset = 0;

    public PrerollAdView(Context context) {
        super(context);
    }

    @Override
    public int checkCountDownValue(int subtrahend) {
        // Remaining seconds without sponsor time, rounded: total 30000, sponsor 5000, subtrahend
        // 12400 gives 12600 / 1000 = 12.6, shown as 13.
        return (int) Math
                .round((mAdTotalDuration - mAdWKDuration - subtrahend) / 1000.0);
    }

    @Override
    public void doDestroy() {
        super.doDestroy();

        handleMonitorPing();
    }

    @Override
    public void doLoadAd(AdRequest adRequest) {
        super.doLoadAd(adRequest);
        if (adRequest == null) {
            return;
        }

        // String.valueOf turns a missing strategy into the text "null", which matches none of the
        // page names below.
        String pageName = String.valueOf(adRequest.getAppStrategy("PagesName"));
        if (pageName.equals("video_detail")
                || pageName.equals("album_detail")
                || pageName.equals("video_list")) {
            PostConstants.sLastPostAdGapCount ++;
        }

        // Stays false until informAdPlaying sets it.
        PreConstants.sIsPreAdShow = false;
        ErrorCode preLoadChecker = new AdPreChecker().check(adRequest);
        if (preLoadChecker != null) {
            // 处理pre check的错误
            fireFailedEvent(preLoadChecker);
            // Codes 116 and 606 are only logged in debug mode; every other pre-check error is
            // uploaded.
            if (preLoadChecker.getCode() != 116 && preLoadChecker.getCode() != 606) {
                VideoAdLogger.uploadLog(adRequest.getVid(),
                        "未拉取【前贴广告】，原因：" + preLoadChecker);
            } else if (AppUtil.isDebugMode()) {
                VideoAdLogger.debug(adRequest.getVid(),
                        "未拉取【前贴广告】，原因：" + preLoadChecker);
            }
        }

        // fireFailedEvent sets mErrorCode, so a failed pre-check stops the request here.
        if (mErrorCode == null) {
            // 没有错误才真正去请求广告数据
            reloadUnlessOpened(adRequest);
        }
    }

    @Override
    public void fillVideoAdUIParams(PlayerAdUIBase videoAdUIBase) {
        super.fillVideoAdUIParams(videoAdUIBase);

        videoAdUIBase.setAdWKDuration(mAdWKDuration);
    }

    @Override
    public void fireFailedEvent(final ErrorCode errorCode) {
        // Set before reporting so later checks in this view see the failure.
        mErrorCode = errorCode;
        pingPreVideoAction(1004, mOffset, errorCode.getMsg());
        super.fireFailedEvent(errorCode);
    }

    @Override
    public void handleMonitorPing() {
        super.handleMonitorPing();

        if (mAdListener != null) {
            if (mErrorCode == null) {
                int duration = 0;
                // A skipped ad reports its skip time; otherwise the earlier items' durations are
                // subtracted from the total played, e.g. 20000 played with 15000 of earlier items
                // gives 5000.
                if (mSkipped) {
                    duration = mSkippTime;
                } else {
                    duration = mAdPlayedDuration - getPrevAdDuration(mCurrentAdItemIndex);
                }
                handleExposurePing(mAdRequest, mCurrentAdItemIndex, duration, true, false);
            }
        }
    }

    @Override
    public void handlerAdResponse(AdResponse adResponse) {
        // The interval check applies only when a previous vid is present.
        if (mAdRequest != null && !TextUtils.isEmpty(mAdRequest.getPrevid())) {
            boolean isLive = (mAdRequest.getLive() == 1);
            AdPlayController.AdPlayInfo adplayInfo = AdPlayController.getInstance()
                    .getLastPlayedInfo(mAdRequest.getVid());
            if (adplayInfo != null) {
                int duration = isLive
                        ? AdConfig.getInstance().getLiveVidPlayInterval()
                        : AdConfig.getInstance().getVidPlayInterval();
                // Cutoff is now minus the interval in seconds; a last play after the cutoff fails
                // with 210 and the response never reaches super.
                Date now = new Date(System.currentTimeMillis() - duration * 1000);
                if (adplayInfo.getLastPlayedDate().compareTo(now) > 0) {
                    // 距上次播放未超过间隔，不再出广告
                    mErrorCode = new ErrorCode(210,
                            "no ad for continued play.");
                    fireFailedEvent(mErrorCode);
                    return;
                }
            }
        }

        super.handlerAdResponse(adResponse);
    }

    @Override
    public void handlerValidAdItems(AdItem[] validAdItems) {
        super.handlerValidAdItems(validAdItems);

        // 计算WK广告的时长
        for (AdItem adItem : validAdItems) {
            // Only sponsor items count toward the countdown deduction.
            if (AdParam.AD_TYPE_SPONSOR_VALUE.equals(adItem.getType())) {
                // 是WK，需要计算在内
                mAdWKDuration += adItem.getDuration();
            }
        }
    }

    @Override
    public void informAdFinished() {
        // Last-played info is updated only for ad type 1 without an error; ticker info is stored
        // only when the response has an item at the current index, otherwise null.
        if (mAdType == 1 && mAdRequest != null && mErrorCode == null) {
            if (mAdResponse != null && mAdResponse.getAdItemArray()
                    .length > mCurrentAdItemIndex) {
                // 有广告
                AdPlayController.getInstance()
                        .updateLastPlayedInfo(mAdRequest.getVid(),
                                mAdResponse.getTickerInfoList());
            } else {
                // 没有广告
                AdPlayController.getInstance().updateLastPlayedInfo(mAdRequest.getVid(), null);
            }

        }
        // The finish report is sent even when the ad failed.
        pingPreVideoAction(1003, mOffset, "");
        super.informAdFinished();
    }

    @Override
    public void informAdPaused() {
        super.informAdPaused();
    }

    @Override
    public void informAdPlaying() {
        super.informAdPlaying();
        pingPreVideoAction(1005, mOffset, "");
        PreConstants.sIsPreAdShow = true;
    }

    @Override
    public void informCurrentAd(AdItem adItem) {
        super.informCurrentAd(adItem);

        // Ad type is checked after super so the base handling runs for every item.
        if (!isCurAdWK && AdParam.AD_TYPE_SPONSOR_VALUE.equals(adItem.getType())) {
            // 当前正在播放WK，通知UI线程隐藏倒计时
            isCurAdWK = true;
            uiHandler.sendEmptyMessage(1012);
        }
    }

    @Override
    public void informVideoPlayed() {
        super.informVideoPlayed();

        // 计算空转逻辑
        doEmptyPing(true);

        // Destroy runs after the empty ping so that ping still sees this view's state.
        destroy();
    }

    @Override
    public void notifyMuteStatusChanged(boolean isMute) {
        super.notifyMuteStatusChanged(isMute);
        pingPreVideoAction(isMute ? 1007 : 1006, mOffset, "");
    }

    @Override
    public void repeateCountDown(int delay) {
        super.repeateCountDown(delay);

        if (!isFeedsVideoAdBeenRecord) {
            // Only requests whose "style" is "1" are recorded, once played time reaches the
            // configured minimum seconds times 1000.
            if (mAdType == 1 && mAdRequest != null
                    && mAdRequest.getSingleRequestInfo("style").equals("1")) {
                // 只记录feeds前贴
                if (mAdPlayedDuration >= AdConfig.getInstance().getFeedsMinWLDuration() * 1000) {
                    // 播放时长达到最小记录时长
                    isFeedsVideoAdBeenRecord = true;
                    VideoAdInFeedsController.INSTANCE.recordPlay();
                }
            } else {
                // 不是Feeds前贴，不用处理
                isFeedsVideoAdBeenRecord = true;
            }
        }
    }

    @Override
    public void resetLoadAdParams() {
        super.resetLoadAdParams();

        mAdWKDuration = 0;
        isCurAdWK = false;
    }

    @Override
    public void runMessageOnUiThread(int message) {
        switch (message) {
            // Message 1012 is handled here and then still passed to super.
            case 1012:
                // 当前正在播放WK
                hideCountDown();
                break;
        }

        super.runMessageOnUiThread(message);
    }

    private void hideCountDown() {
        if (videoAdUI != null) {
            // 隐藏倒计时
            videoAdUI.hideCountDownForWK(mCurrentAdItemIndex == 0);
        }
    }

    @Override
    public void seekVideo(int positionMs) {
        if (positionMs < 0) {
            // 负值不处理
            return;
        }

        if (mAdResponse != null) {
            // Clamp to the current item, then add earlier items to get an overall position: index
            // 1, earlier 15000, duration 10000, seek 12000 gives 10000 + 15000 = 25000.
            int duration = mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getDuration();
            if (positionMs > duration) {
                positionMs = duration;
            }
            if (mCurrentAdItemIndex > 0) {
                positionMs += getPrevAdDuration(mCurrentAdItemIndex);
            }

            if (mAdListener != null) {
                mAdListener.onSeekAd(positionMs);
            }
        }
    }

    @Override
    public void stopAd() {
        super.stopAd();

        isFeedsVideoAdBeenRecord = false;
    }

    @Override
    public void updateCountDownUI(int delay) {
        super.updateCountDownUI(delay);

        mOffset = delay;
    }

    @Override
    public String getAdItemLoc() {
        return "App_Stream_news_preLive";
    }

    private void pingPreVideoAction(int result, long offset, String errorMsg) {
        SpaAdCoreProvider spaAdCoreProvider = PlayerAdManager.getSpaAdCoreProvider();
        // Without spa params on the current item or a provider, the report is dropped silently.
        if (mCurrentAdItem != null && mCurrentAdItem.getSpaParams() != null
                && spaAdCoreProvider != null) {
            spaAdCoreProvider
                    .cgiVideoReport(mCurrentAdItem.getSpaParams().playReportUrl, result,
                            offset, errorMsg, System.currentTimeMillis());
        }
    }
}
