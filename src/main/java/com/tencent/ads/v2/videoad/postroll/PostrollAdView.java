/*
 * Runs the post-roll video ad: it checks whether a post-roll may load, then either plays the
 * single ad returned or, when the response offers two or three alternatives that each carry a
 * selector image, shows an ad selector. The selector ends when the user picks an option, taps the
 * skip tip or the countdown (run on a worker thread by the inner timer) runs out. When the
 * selector is not ready, message 1100 on the UI thread plays the first option. Each path goes
 * through adOptionSelected, which cuts the response down to the chosen item before handing its
 * video to the listener. The view also reports clicks, load errors, played duration and early
 * sensitivity events.
 */
package com.tencent.ads.v2.videoad.postroll;

import android.content.Context;

import com.tencent.ads.PlayerAdManager;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdOrderInfo;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.provider.AdReportProvider;
import com.tencent.ads.service.AdOrderManager;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.v2.ui.PlayerAdUIBase;
import com.tencent.ads.v2.utils.BaseTimerRunnable;
import com.tencent.ads.v2.videoad.VideoAd;
import com.tencent.ads.v2.videoad.VideoAdLogger;
import com.tencent.ads.v2.videoad.VideoAdView;
import com.tencent.ads.view.AdPostChecker;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ads.view.PostConstants;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.news.res.ResIds;
import com.tencent.news.tads.api.BackStickerAdCloser;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;

public class PostrollAdView extends VideoAdView implements BackStickerAdCloser {
    private final static String TAG = PostrollAdView.class.getSimpleName();

    /**
     * Countdown for the visible selector; dismissAdSelectorUI stops it and sets it to null, and
     * destroy stops it.
     */
    private AdSelectorCountDownRunnable mAdSelectorCountDownRunnable;
    /**
     * Set from checkAdSelectorReady in handlerAdResponse, cleared by resetLoadAdParams, and passed
     * to the UI in fillVideoAdUIParams.
     */
    private boolean mIsAdSelectorReady;
    private String mLastVid;

    /**
     * Limit of 3 * 1000 against the current ad item's position; updateUserIsSensitive counts an
     * event only at or below it.
     */
    private final static int SENSITIVITY_THRESHOLD = 3 * 1000;

    /**
     * Posted 200 ms after detaching from the window; informAdFinished removes it, so the ping is
     * dropped if the ad finishes inside that window.
     */
    private Runnable reportRunnable = () -> pingVideoAction(1009, mOffset, "");

    public PostrollAdView(Context context) {
        super(context);
        this.setId(ResIds.postroll_ad_view);
    }

    @Override
    public boolean isFullScreenClickableAd() {
        return true;
    }

    @Override
    public void resetLoadAdParams() {
        super.resetLoadAdParams();
        mIsAdSelectorReady = false;
    }

    @Override
    public void doLoadAd(AdRequest adRequest) {
        super.doLoadAd(adRequest);

        AdPostChecker checker = new AdPostChecker();
        int errorCode = checker.check(mContext, adRequest);
        // Any positive code stops the load. Code 1000001 returns silently, with no log and no
        // failure event. Other positive codes are logged and reported; zero or negative codes go
        // on to reloadUnlessOpened.
        if (errorCode > 0) {
            if (errorCode == 1000001) {
                return;
            }

            VideoAdLogger.uploadLog(adRequest.getVid(), "未拉取【后贴广告】，原因：" + errorCode);
            fireFailedEvent(new ErrorCode(errorCode));
            return;
        }

        reloadUnlessOpened(adRequest);
    }

    @Override
    public void handlerAdResponse(AdResponse adResponse) {
        super.handlerAdResponse(adResponse);

        // The superclass sets mErrorCode for a failed response, so no selector is prepared then.
        if (mErrorCode != null) {
            return;
        }

        if (mAdResponse.isAdSelector()) {
            mIsAdSelectorReady = checkAdSelectorReady();
            if (mIsAdSelectorReady) {
                if (null != mAdListener) {
                    mAdListener.onReceiveAdSelector(mAdResponse.getType());
                }
                // The configured duration is in seconds, so 5 becomes a 5000 ms limit for the
                // timer.
                mAdSelectorCountDownRunnable = new AdSelectorCountDownRunnable(mAdConfig.getAdSelectorDuration() * 1000L);
                WorkThreadManager.getInstance().getImmediateThreadPool().execute(mAdSelectorCountDownRunnable);
            } else {
                // With no usable selector, the first option plays through runMessageOnUiThread,
                // with userSelected false.
                uiHandler.sendEmptyMessage(1100);
            }
        }
    }

    @Override
    public void doClick(String videoPos, final AdResponse adResponse,
                        int adIndex, ReportClickItem[] reportClickItem, int clickType) {
        // adIndex must lie inside the item array; a null entry ends the click without any report.
        AdItem adItem = adResponse.getAdItemArray()[adIndex];
        if (adItem == null) {
            return;
        }

        AdReportProvider adReportProvider = PlayerAdManager.getAdReportProvider();
        if (adReportProvider == null) {
            return;
        }

        adItem.setLoc(getAdItemLoc());
        adReportProvider.onAdClickReport(mContext, adItem, clickType, adResponse.getRequestId());
        //替换url参数
        adItem.setClickUrl(AdPing.replaceUrlTemplate(adItem.getClickUrl(), "", adItem.getChannel()));

        // The SSP click ping is sent whether or not the provider handled the click; only a handled
        // click goes on to clickSkipTip.
        boolean canHandle = adReportProvider.onAdClicked(mContext, adItem, clickType);
        AdPing.doClickSSPPing(videoPos, adItem, adResponse);
        if (!canHandle) {
            return;
        }

        clickSkipTip();
    }

    private void adOptionSelected(int optionIndex, boolean userSelected) {
        if (userSelected) {
            dismissAdSelectorUI();
        }

        boolean shouldStream;
        AdItem selectedAdItem = mAdResponse.getAdItemArray()[optionIndex];
        AdItem[] adItemArray = new AdItem[1];
        mAdMonitor.adSelector.playOid = String.valueOf(selectedAdItem.getOid());
        mAdTotalDuration = selectedAdItem.getDuration();
        if (null != videoAdUI) {
            videoAdUI.updateCountDownValue((int) (Math.ceil(mAdTotalDuration / 1000.0) + 0.1));
        }
        adItemArray[0] = selectedAdItem;
        mAdResponse.setAdItemArray(adItemArray);
        informCurrentAdIndex(0);

        shouldStream = selectedAdItem.getAdVideoItem() != null && selectedAdItem.getAdVideoItem().isStreaming();
        AdVideoItem mVideoItemList[];
        // A streaming item is rebuilt as a new streaming AdVideoItem from its URL list and the
        // chosen duration; otherwise its own video item is passed on.
        if (shouldStream) {
            mVideoItemList = new AdVideoItem[]{
                    new AdVideoItem(true, selectedAdItem.getAdVideoItem().getUrlList(), mAdTotalDuration)};
        } else {
            mVideoItemList = new AdVideoItem[]{selectedAdItem.getAdVideoItem()};
        }

        mAdMonitor.setStartFbt();
        if (null != mAdListener) {
            mAdListener.onReceiveAd(mVideoItemList, 3);
        }
    }

    /**
     * Stopping the countdown here keeps the timer from choosing a second option after the user's
     * choice; clickability returns to the full-screen setting.
     */
    private void dismissAdSelectorUI() {
        if (null != videoAdUI) {
            videoAdUI.hideAdSelector();
        }
        if (null != mAdSelectorCountDownRunnable) {
            mAdSelectorCountDownRunnable.stop();

            mAdSelectorCountDownRunnable = null;
        }

        setClickable(isFullScreenClickableAd());
    }

    /**
     * Returns false when the app controller or ad config disables selectors, or when the item
     * count is outside 2 to 3. It also returns false when any item lacks a selector image.
     */
    private boolean checkAdSelectorReady() {
        if (mAdResponse == null) {
            return false;
        }
        if (mAppConfigController != null && mAppConfigController.isAdSelectorDisabled()) {
            return false;
        }

        if (mAdConfig != null && !mAdConfig.isAdSelectorEnabled()) {
            return false;
        }

        boolean isExistForAdSelectorImage = false;
        AdItem[] adItemArray = mAdResponse.getAdItemArray();
        if (!(mAdResponse.isAdSelector() && 2 <= adItemArray.length && adItemArray.length <= 3)) {
            return false;
        }

        for (int adItemIndex = 0; adItemIndex < adItemArray.length; adItemIndex++) {
            if (adItemArray[adItemIndex].getAdSelectorImage() == null) {
                isExistForAdSelectorImage = true;
            }
            // Every option's oid is added to the monitor before the image check, so oids are
            // recorded even when the selector is then refused.
            mAdMonitor.adSelector.oidList.add(String.valueOf(adItemArray[adItemIndex].getOid()));
        }

        if (isExistForAdSelectorImage) {
            return false;
        }

        mAdMonitor.adSelector.isExist = true;
        return true;
    }

    @Override
    public void runMessageOnUiThread(int what) {
        super.runMessageOnUiThread(what);

        // Message 1100 is the one handleAdResponse sends when the selector is not ready.
        switch (what) {
            case 1100:
                adOptionSelected(0, false);
                break;

            default:
                break;
        }
    }

    @Override
    public void informAppStatus(int status) {
        super.informAppStatus(status);

        switch (status) {
            // Only status 1 triggers the sensitivity check; other statuses get just the superclass
            // handling.
            case 1:
                updateUserIsSensitive();
                break;

            default:
                break;
        }
    }

    @Override
    public void informVideoFinished() {
        super.informVideoFinished();

        // If the ad has not finished loading when the main video ends, the post-roll is skipped as
        // a request timeout. With error code 101 an empty ping is sent and the view is destroyed.
        if (!isAdLoadingFinished) {
            informAdSkipped(VideoAd.SkipCause.REQUEST_TIMEOUT);
            return;
        }

        if (mErrorCode != null && 101 == mErrorCode.getCode()) {
            doEmptyPing(true);
            destroy();
        }
    }

    @Override
    public void informAdFinished() {
        AppUtil.removeFromMainThread(reportRunnable);
        super.informAdFinished();
    }

    @Override
    public void informAdPaused() {
        super.informAdPaused();
        // Reports the time played since informAdPlaying stamped the start.
        reportPlayedDuration(mCurrentAdItem);
    }

    @Override
    public void informAdPlaying() {
        super.informAdPlaying();
        if (mCurrentAdItem == null) {
            return;
        }

        // Start of the play period that reportPlayedDuration later reports.
        mCurrentAdItem.setStartTimeStamp(System.currentTimeMillis());
    }

    @Override
    public void informAdPrepared() {
        super.informAdPrepared();

        if (mCurrentAdItem != null) {
            AdOrderManager.getInstance().recordAdOrderInfo(new AdOrderInfo(mCurrentAdItem));
        }

        // These statics are shared by all post-roll views; each prepared ad resets the gap count
        // to zero.
        PostConstants.sLastPostAdGapCount = 0;
        if (!PostConstants.sIsFirstPostAdShow) {
            PostConstants.sIsFirstPostAdShow = true;
        }
    }

    @Override
    public void onAdOptionClicked(int adIndex) {
        // The monitor flags record how the selector ended: the user picked here, and the skip tip
        // below sets isWeekSelect.
        mAdMonitor.adSelector.isUserSelect = true;
        adOptionSelected(adIndex, true);
    }

    @Override
    public void onSelectorCountDownSkipTipClick() {
        mAdMonitor.adSelector.isWeekSelect = true;
        userDisabledAdSelector();
    }

    /**
     * 用户关闭广告选择器之后，不再播出广告选择器
     */
    private void userDisabledAdSelector() {
        // Disables selectors in the app controller, so checkAdSelectorReady refuses them
        // afterwards, then plays the first option and dismisses the UI.
        mAppConfigController.setAdSelectorDisabled();

        adOptionSelected(0, true);
    }

    @Override
    public void fillVideoAdUIParams(PlayerAdUIBase playerAdUI) {
        super.fillVideoAdUIParams(playerAdUI);

        playerAdUI.setAdSelectorReady(mIsAdSelectorReady);
    }

    private void reportPlayedDuration(AdItem adItem) {
        if (adItem == null) {
            return;
        }

        AdServiceHandler adServiceHandler = AppAdConfig.getInstance().getAdServiceHandler();
        if (adServiceHandler != null) {
            adServiceHandler.onPostAdReportDuration(adItem);
            // The timestamp is reset only after a successful report, so the next informAdPlaying
            // starts a fresh period.
            adItem.setStartTimeStamp(0);
        }
    }

    @Override
    public void fireFailedEvent(ErrorCode errorCode) {
        super.fireFailedEvent(errorCode);
        AdReportProvider adReportProvider = PlayerAdManager.getAdReportProvider();
        AdItem adItem = new AdItem();

        // The reported item's loid is 1000 when the request's PagesName strategy equals
        // "video_list", otherwise 1001. It is sent only if a provider and an error code exist.
        if (mAdRequest != null && mAdRequest.getAppStrategy("PagesName") != null
                && String.valueOf(mAdRequest.getAppStrategy("PagesName")).equals("video_list")) {
            adItem.setLoid(1000L);
        } else {
            adItem.setLoid(1001L);
        }

        if (adReportProvider != null && errorCode != null) {
            adReportProvider.onAdErrorReport(mContext, adItem, errorCode.getCode());
        }
    }

    private void updateUserIsSensitive() {
        // Counts only while the current ad is at or below the threshold: position 2500 increments
        // the coefficient and reports 2006, while 3500 returns.
        if (mCurrentAdItem == null || mCurrentAdItem.getCurrentPos() > SENSITIVITY_THRESHOLD) {
            return;
        }

        PostConstants.sIsSensitiveCoefficient++;
        AdReportProvider adReportProvider = PlayerAdManager.getAdReportProvider();
        if (adReportProvider != null) {
            adReportProvider.onAdErrorReport(mContext, mCurrentAdItem, 2006);
        }
    }

    @Override
    public void informAdSkipped(VideoAd.SkipCause reason) {
        // The new exception is never thrown; it records the call stack of the skip in the log.
        LogUtils.logError(TAG, reason + "", new RuntimeException());
        super.informAdSkipped(reason);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reports the played duration first, then schedules the delayed 1009 ping.
        reportPlayedDuration(mCurrentAdItem);
        AppUtil.postToMainThreadDelayed(this.reportRunnable, 200);
    }

    @Override
    public String getAdItemLoc() {
        return "App_Stream_news_postroll";
    }

    @Override
    public void clickSkipTip() {
        // When checkVipCommend holds, the current ad is skipped directly instead of taking the
        // superclass skip-tip path.
        if (checkVipCommend()) {
            skipCurAd(true);
        } else {
            super.clickSkipTip();
        }
    }

    @Override
    public void closeBackStickerAd() {
        skipCurAd(true);
    }

    @Override
    public void destroy() {
        // Stops the countdown so it no longer ticks after destruction; the reference is not
        // cleared here.
        if (mAdSelectorCountDownRunnable != null) {
            mAdSelectorCountDownRunnable.stop();
        }
        super.destroy();
    }

    /**
     * Measures time only while the app is in the foreground and pushes the shown seconds to the UI
     * only when they drop. At zero it picks the first option with userSelected true, which
     * dismisses the selector and stops this timer.
     */
    public class AdSelectorCountDownRunnable extends BaseTimerRunnable {

        private int lastCountDownValue;
        private long timeLimitMillis;
        private long milliSecondsPast;
        private long lastTimeMillis;

        public AdSelectorCountDownRunnable(long timeLimitMillis) {
            this.timeLimitMillis = timeLimitMillis;
            // Starts at the full seconds, so the first tick at full time shows no redundant
            // update.
            lastCountDownValue = mAdConfig.getAdSelectorDuration();
            milliSecondsPast = 0;
        }

        @Override
        public void doPreparation() {
            milliSecondsPast = 0;
            lastTimeMillis = System.currentTimeMillis();
        }

        @Override
        public void doRepeatedWork() {
            long currentTimeMillis = System.currentTimeMillis();
            // Background time is skipped by moving the reference time forward without adding it to
            // the elapsed total.
            if (mIsAppBackground) {
                lastTimeMillis = currentTimeMillis;
            } else {
                milliSecondsPast = milliSecondsPast + (currentTimeMillis - lastTimeMillis);
                lastTimeMillis = currentTimeMillis;
                long milliSecondsLeftToCount = timeLimitMillis - milliSecondsPast;
                // With a 5000 ms limit and 3200 ms past, 1800 ms remain; ceil(1.8) + 0.1 = 2.1,
                // shown as 2.
                int curCountDownValue = (int) (Math.ceil(milliSecondsLeftToCount / 1000.0) + 0.1);
                if (curCountDownValue < lastCountDownValue) {
                    if (null != videoAdUI) {
                        videoAdUI.updateAdSelectorCountDownValue(curCountDownValue);
                    }
                    lastCountDownValue = curCountDownValue;
                }

                // A zero or negative remainder ends the selector with the default first option.
                if (milliSecondsLeftToCount <= 0) {
                    adOptionSelected(0, true);
                }
            }
        }
    }
}
