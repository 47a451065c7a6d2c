package com.tencent.ads.v2.videoad;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tencent.ads.PlayerAdManager;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.provider.SpaAdCoreProvider;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AppConfigController;
import com.tencent.ads.v2.PlayerAdView;
import com.tencent.ads.v2.ui.PlayerAdUIBase;
import com.tencent.ads.v2.ui.news.NewsAdUI;
import com.tencent.ads.v2.utils.BaseTimerRunnable;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.utility.WorkThreadManager;

import java.util.Map;

/**
 * Base of the player ads that play videos of their own (pre-, mid- and post-roll). The ad's items
 * are handed to the player as one run of videos (AdListener.onReceiveAd); while the player plays
 * them, a count-down asks the player for the play position (AdListener.reportPlayPosition, in ms
 * from the start of the first item), moves on to the item that plays at that position and shows
 * the seconds left in the ad's UI (NewsAdUI). The player tells the ad of its video through
 * VideoAd's inform calls and of the content video through informPlayerStatus.
 */
public class VideoAdView extends PlayerAdView implements VideoAd, PlayerAdUIBase.VideoAdUIListener {

    /** The ad's controls (count-down, skip, detail, volume). */
    public PlayerAdUIBase videoAdUI;

    /** The item that plays now and its index in the answer. */
    public int mCurrentAdItemIndex;

    public AdItem mCurrentAdItem;

    /** The length of all items together and the time played of them (ms). */
    public int mAdTotalDuration;

    public int mAdPlayedDuration;

    /** Whether the ad was skipped, and how long its item had played then (ms). */
    public boolean mSkipped;

    public int mSkippTime;

    /** The last play position shown by the count-down (ms), sent with the play reports. */
    public long mOffset;

    public boolean mIsAppBackground;

    public boolean mIsMute;

    public AdConfig mAdConfig = AdConfig.getInstance();

    public AppConfigController mAppConfigController = AppConfigController.getInstance();

    private CountDownRunnable mCountDownRunnable;

    private boolean mIsAdStarted;

    private boolean mIsEmptyPinged;

    public VideoAdView(Context context) {
        super(context);
    }

    /**
     * The ticks of the count-down: every period (100 ms) while the ad plays and the app is in
     * front, the position is read on the main thread.
     */
    public class CountDownRunnable extends BaseTimerRunnable {

        private volatile boolean isPause;

        @Override
        public void doPreparation() {
        }

        @Override
        public void doRepeatedWork() {
            if (isPause || mIsAppBackground) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    AdListener listener = mAdListener;
                    if (listener != null && mCountDownRunnable == CountDownRunnable.this && isRunning()) {
                        repeateCountDown(listener.reportPlayPosition());
                    }
                }
            });
        }

        public void pause() {
            isPause = true;
        }

        public void resume() {
            isPause = false;
        }
    }

    /**
     * Video ads run their own checks (the pre-roll or post-roll checker) in their doLoadAd, so the
     * base's pre-play check is not run here a second time.
     */
    @Override
    public void doLoadAd(AdRequest adRequest) {
    }

    /**
     * The end of a video ad's doLoadAd: an ad already open skips this request; otherwise the old
     * view is removed and the load state cleared before the new request starts.
     */
    protected void reloadUnlessOpened(AdRequest adRequest) {
        if (mViewState == PlayerAdView.ViewState.OPENED) {
            informAdSkipped(VideoAd.SkipCause.OTHER_REASON);
        } else {
            remove();
            resetLoadAdParams();
            loadNormalAd(adRequest);
        }
    }

    /** Requests the ad; the host hears that a request starts. */
    public void loadNormalAd(AdRequest adRequest) {
        if (mAdListener != null) {
            mAdListener.onStartRequest(mAdType);
        }
        requestAd(adRequest);
    }

    /** Forgets what the last load played, before a new load. */
    public void resetLoadAdParams() {
        stopAd();
        mViewState = ViewState.DEFAULT;
        mCurrentAdItemIndex = 0;
        mCurrentAdItem = null;
        mAdTotalDuration = 0;
        mAdPlayedDuration = 0;
        mSkipped = false;
        mSkippTime = 0;
        mOffset = 0;
        mIsAdStarted = false;
        mIsEmptyPinged = false;
        isAdLoadingFinished = false;
    }

    /**
     * Keeps the answer and hands its videos to the player; an answer with no items fails as "no
     * ad" (101). An ad-selector answer waits for the choice (the post-roll offers it).
     */
    @Override
    public void handlerAdResponse(AdResponse adResponse) {
        super.handlerAdResponse(adResponse);
        if (mErrorCode != null || mAdResponse == null) {
            return;
        }
        AdItem[] adItems = mAdResponse.getAdItemArray();
        if (adItems == null || adItems.length == 0) {
            fireFailedEvent(new ErrorCode(101, "no ad for this vid."));
            return;
        }
        handlerValidAdItems(adItems);
        informCurrentAdIndex(0);
        if (mAdResponse.isAdSelector()) {
            return;
        }
        AdVideoItem[] videoItems = new AdVideoItem[adItems.length];
        for (int i = 0; i < adItems.length; i++) {
            videoItems[i] = adItems[i].getAdVideoItem();
        }
        if (mAdMonitor != null) {
            mAdMonitor.setStartFbt();
        }
        if (mAdListener != null) {
            mAdListener.onReceiveAd(videoItems, mAdType);
        }
    }

    /** The items that play: the ad lasts as long as all of them. */
    public void handlerValidAdItems(AdItem[] validAdItems) {
        int totalDuration = 0;
        for (AdItem adItem : validAdItems) {
            if (adItem != null) {
                totalDuration += adItem.getDuration();
            }
        }
        mAdTotalDuration = totalDuration;
    }

    /** The length of the items before index (ms). */
    public int getPrevAdDuration(int index) {
        int duration = 0;
        if (mAdResponse == null || mAdResponse.getAdItemArray() == null) {
            return duration;
        }
        AdItem[] adItems = mAdResponse.getAdItemArray();
        for (int i = 0; i < index && i < adItems.length; i++) {
            if (adItems[i] != null) {
                duration += adItems[i].getDuration();
            }
        }
        return duration;
    }

    @Override
    public AdItem getCurrentAdItem() {
        if (mAdResponse == null || mAdResponse.getAdItemArray() == null
                || mCurrentAdItemIndex < 0 || mCurrentAdItemIndex >= mAdResponse.getAdItemArray().length) {
            return null;
        }
        return mAdResponse.getAdItemArray()[mCurrentAdItemIndex];
    }

    /** Moves on to the item at index: the monitor and the UI follow it. */
    public void informCurrentAdIndex(int index) {
        if (mAdResponse == null || mAdResponse.getAdItemArray() == null
                || index < 0 || index >= mAdResponse.getAdItemArray().length) {
            return;
        }
        boolean isSwitch = mIsAdStarted && index != mCurrentAdItemIndex;
        mCurrentAdItemIndex = index;
        if (mAdMonitor != null) {
            mAdMonitor.setCurrentAdIndex(index);
        }
        AdItem adItem = mAdResponse.getAdItemArray()[index];
        if (adItem != null) {
            informCurrentAd(adItem);
        }
        if (videoAdUI != null) {
            videoAdUI.setCurrentAdItemIndex(index);
            videoAdUI.setAdItem(adItem);
        }
        if (isSwitch) {
            onSwitchAd(index);
        }
    }

    /** The item that plays now. */
    public void informCurrentAd(AdItem adItem) {
        mCurrentAdItem = adItem;
    }

    /** The first item starts playing (a hook for the ads that show something beside the video). */
    public void onStartAd(int adItemIndex) {
    }

    /** The run of videos moved on to another item (a hook as onStartAd). */
    public void onSwitchAd(int adItemIndex) {
    }

    /**
     * A tick of the count-down at play position delay (ms): the item at that position becomes the
     * current one and the count-down shows the time left.
     */
    public void repeateCountDown(int delay) {
        if (delay < 0) {
            return;
        }
        mAdPlayedDuration = delay;
        if (mAdResponse != null && mAdResponse.getAdItemArray() != null) {
            int index = mCurrentAdItemIndex;
            int count = mAdResponse.getAdItemArray().length;
            while (index + 1 < count && delay >= getPrevAdDuration(index + 1)) {
                index++;
            }
            if (index != mCurrentAdItemIndex) {
                informCurrentAdIndex(index);
            }
        }
        if (mCurrentAdItem != null) {
            mCurrentAdItem.setCurrentPos(delay - getPrevAdDuration(mCurrentAdItemIndex));
        }
        updateCountDownUI(delay);
    }

    /** The seconds left of the ad after subtrahend ms played, rounded. */
    public int checkCountDownValue(int subtrahend) {
        return (int) Math.round((mAdTotalDuration - subtrahend) / 1000.0);
    }

    /** Shows the time left at play position delay (ms). */
    public void updateCountDownUI(int delay) {
        mOffset = delay;
        if (videoAdUI != null) {
            videoAdUI.updateCountDownValue(checkCountDownValue(delay));
        }
    }

    /** The play position in the ad (ms). */
    public int getCurAdPosition() {
        return mAdPlayedDuration;
    }

    private void startCountDown() {
        if (mCountDownRunnable != null) {
            mCountDownRunnable.resume();
            return;
        }
        mCountDownRunnable = new CountDownRunnable();
        WorkThreadManager.getInstance().getImmediateThreadPool().execute(mCountDownRunnable);
    }

    /** Stops the count-down. */
    public void stopAd() {
        if (mCountDownRunnable != null) {
            mCountDownRunnable.stop();
            mCountDownRunnable = null;
        }
    }

    // The player's calls about the ad's video (VideoAd).

    @Override
    public void informAdPrepared() {
        if (mAdMonitor != null) {
            mAdMonitor.setFbt();
        }
    }

    @Override
    public void informAdPlaying() {
        if (!mIsAdStarted) {
            mIsAdStarted = true;
            onStartAd(mCurrentAdItemIndex);
        }
        startCountDown();
    }

    @Override
    public void informAdPaused() {
        if (mCountDownRunnable != null) {
            mCountDownRunnable.pause();
        }
    }

    /** The whole run of videos played to its end. */
    @Override
    public void informAdFinished() {
        mAdPlayedDuration = mAdTotalDuration;
        stopAd();
        destroy();
    }

    /** The ad ended before its end: the time its item had played is kept for the reports. */
    @Override
    public void informAdSkipped(SkipCause skipCause) {
        mSkipped = true;
        mSkippTime = Math.max(0, mAdPlayedDuration - getPrevAdDuration(mCurrentAdItemIndex));
        stopAd();
        destroy();
    }

    /** The content video started after the ad. */
    @Override
    public void informVideoPlayed() {
        stopAd();
    }

    /** The content video resumed (where a mid-roll stands); the mid-roll decides what follows. */
    public void informVideoResumed() {
    }

    /** The content video finished (where a post-roll stands); the post-roll decides what follows. */
    public void informVideoFinished() {
    }

    @Override
    public void informPlayerStatus(int status) {
        super.informPlayerStatus(status);
        if (status == PLAYER_RESUME) {
            informVideoResumed();
        } else if (status == PLAYER_STOP) {
            informVideoFinished();
        }
    }

    @Override
    public void informAppStatus(int status) {
        mIsAppBackground = status == APP_BACKGROUND;
        super.informAppStatus(status);
    }

    @Override
    public void notifyMuteStatusChanged(boolean isMute) {
        mIsMute = isMute;
        if (videoAdUI != null) {
            videoAdUI.notifyVolumeChanged(isMute ? 0f : 1f);
        }
    }

    /** No warning video comes with the answers of this edition, so every ad may be skipped. */
    @Override
    public boolean isWarnerVideo() {
        return false;
    }

    /** The back key closes an open landing page. */
    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
                && keyEvent.getAction() == KeyEvent.ACTION_UP && hasLandingView()) {
            closeLandingView();
            return true;
        }
        return false;
    }

    /** The UI of this edition takes no instant strategy. */
    @Override
    public void triggerInstantUIStrategy(Map<String, Object> strategy) {
    }

    // The ad view and its UI.

    /** Builds the ad's controls (NewsAdUI) over the video, in the anchor. */
    @Override
    public void showAdView() {
        super.showAdView();
        if (mAnchor == null) {
            return;
        }
        createUI(mAnchor);
    }

    @Override
    public void createUI(ViewGroup anchor) {
        if (videoAdUI == null) {
            videoAdUI = new NewsAdUI(mContext);
        }
        fillVideoAdUIParams(videoAdUI);
        removeAllViews();
        videoAdUI.createUI(this, mAdType);
        if (getParent() == null && anchor != null) {
            anchor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setClickable(isFullScreenClickableAd());
    }

    /** Hands the ad's state to its UI. */
    public void fillVideoAdUIParams(PlayerAdUIBase playerAdUI) {
        playerAdUI.setListener(this);
        playerAdUI.setAdRequest(mAdRequest);
        playerAdUI.setAdResponse(mAdResponse);
        playerAdUI.setAdItem(mCurrentAdItem);
        playerAdUI.setCurrentAdItemIndex(mCurrentAdItemIndex);
        playerAdUI.setAdTotalDuration(mAdTotalDuration);
        playerAdUI.setEnableClick(mIsEnableClick);
        playerAdUI.setShowCountDown(true);
        playerAdUI.setShowSkip(!isWarnerVideo());
        playerAdUI.setWarnerVideo(isWarnerVideo());
        playerAdUI.setIsOfflineCPD(mAdRequest != null && mAdRequest.isOfflineCPD());
    }

    /** Whether a tap anywhere on the ad opens it: the item says so. */
    public boolean isFullScreenClickableAd() {
        return mCurrentAdItem != null && mCurrentAdItem.isFullScreenClickable();
    }

    /** The location the click reports name for this kind of ad; none for the base. */
    public String getAdItemLoc() {
        return null;
    }

    @Override
    public void refreshLayout(int orientation) {
        super.refreshLayout(orientation);
        if (videoAdUI != null) {
            videoAdUI.notifyOrientationChanged(orientation);
        }
    }

    @Override
    public void destroyUI() {
        if (videoAdUI != null) {
            videoAdUI.onDestroy();
        }
        super.destroyUI();
    }

    /** Stops the count-down (the ads that report at their end add that). */
    public void doDestroy() {
        stopAd();
    }

    @Override
    public void destroy() {
        if (mViewState == ViewState.DESTROYED) {
            return;
        }
        doDestroy();
        super.destroy();
    }

    /** Closes the ad: its landing page and then the ad itself (destroy sends the load's reports once). */
    @Override
    public void close() {
        closeLandingView();
        destroy();
    }

    @Override
    public void fireFailedEvent(ErrorCode errorCode) {
        stopAd();
        super.fireFailedEvent(errorCode);
    }

    @Override
    public void pause() {
        informAdPaused();
    }

    @Override
    public void resume() {
        if (mIsAdStarted && mCountDownRunnable != null) {
            mCountDownRunnable.resume();
        }
    }

    // Clicks.

    /** A click of kind clickType (PlayerAd.CLICK_BUTTON or CLICK_OTHER) on the item that plays. */
    public void doClick(int clickType) {
        if (mAdResponse == null) {
            return;
        }
        AdItem adItem = getCurrentAdItem();
        ReportClickItem[] reportClickItems = adItem == null ? null : adItem.getReportClickItems();
        doClick(getAdClickUrl(adItem), mAdResponse, mCurrentAdItemIndex, reportClickItems, clickType);
    }

    /** The skip tip was tapped: the host skips the ad. */
    public void clickSkipTip() {
        if (mAdListener != null) {
            mAdListener.onSkipAdClicked();
        }
    }

    /** Asks the host to skip the ad now (force: without the user's tap). */
    public void skipCurAd(boolean force) {
        if (mAdListener != null) {
            mAdListener.onForceSkipAd(force);
        }
    }

    /** Whether the item that plays recommends the VIP, whose skip ends the ad at once. */
    public boolean checkVipCommend() {
        return mCurrentAdItem != null && mCurrentAdItem.isVipCommendAd();
    }

    /**
     * Sends the empty-order reports (items of oid 1) once the content video really played: such
     * an order counts as seen only then.
     */
    public void doEmptyPing(boolean isVideoPlayed) {
        if (!isVideoPlayed || mIsEmptyPinged || mAdResponse == null || mAdResponse.getAdItemArray() == null) {
            return;
        }
        mIsEmptyPinged = true;
        for (AdItem adItem : mAdResponse.getAdItemArray()) {
            if (adItem != null && adItem.getOid() == 1) {
                AdPing.doEmptyPing(mAdResponse, adItem);
            }
        }
    }

    /** Reports a play action of the item that plays to its SPA report address. */
    public void pingVideoAction(int result, long offset, String errorMsg) {
        SpaAdCoreProvider spaAdCoreProvider = PlayerAdManager.getSpaAdCoreProvider();
        if (mCurrentAdItem != null && mCurrentAdItem.getSpaParams() != null && spaAdCoreProvider != null) {
            spaAdCoreProvider.cgiVideoReport(mCurrentAdItem.getSpaParams().playReportUrl, result,
                    offset, errorMsg, System.currentTimeMillis());
        }
    }

    // The UI's calls (PlayerAdUIBase.VideoAdUIListener).

    /** The rich-media page is ready: it hears the length of the item that plays (whole seconds). */
    @Override
    public void onH5StageReady() {
        AdItem adItem = getCurrentAdItem();
        if (mBaseMraidAdView != null && adItem != null) {
            mBaseMraidAdView.onVideoDurationChanged(adItem.getDuration() / 1000);
        }
    }

    /** Only the post-roll offers a choice of ads. */
    @Override
    public void onAdOptionClicked(int optionId) {
    }

    @Override
    public void onDetailClick(boolean isShrinked) {
        if (mIsEnableClick) {
            doClick(CLICK_BUTTON);
        }
    }

    @Override
    public void onFullScreenClick() {
        if (mIsEnableClick && isFullScreenClickableAd()) {
            doClick(CLICK_OTHER);
            if (mAdListener != null) {
                mAdListener.onFullScreenClicked();
            }
        }
    }

    @Override
    public void onReturnClick() {
        if (mAdListener != null) {
            mAdListener.onReturnClicked();
        }
    }

    /** Only the post-roll's choice has a count-down of its own. */
    @Override
    public void onSelectorCountDownSkipTipClick() {
    }

    @Override
    public void onSkipTipClick(boolean isShrinked) {
        clickSkipTip();
    }

    @Override
    public void onVolumeChanged(float volumeRate) {
        if (mAdListener != null) {
            mAdListener.onVolumnChange(volumeRate);
        }
    }

    /** The volume button turns the sound on when muted, else off. */
    @Override
    public void onVolumeClick() {
        if (mAdListener != null) {
            mAdListener.onVolumnChange(mIsMute ? 1f : 0f);
        }
    }

    @Override
    public void onWarnerClick() {
        if (mAdListener != null) {
            mAdListener.onWarnerTipClick();
        }
    }
}
