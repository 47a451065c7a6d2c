/*
 * Plays one type of video ad by linking an ad SDK view, which loads the request and renders
 * overlays, to a media player manager that plays the received clips; subclasses pick the type
 * through getAdType. The caller stores video, user and common info, calls loadAd, then drives
 * playback with startAd and pauseAd while SDK and player callbacks move mQAdVideoStatus through 1
 * (requested), 2 (received), 3 (opened), 4 (prepared), 5 (playing), 6 (paused) and 7 (closed).
 * Outcomes go to IQAdMgrListener. Each notify method for completion or failure ends in
 * onAdVideoFinish, which releases the player and view and then tells IVideoAdFinishListener. Most
 * state changes lock on this; listener calls are mostly made outside the lock.
 */
package com.tencent.ads.tvkbridge.videoad.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.ads.PlayerAdManager;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.provider.IPlayerStatus;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.tvkbridge.IQAdMediaPlayer;
import com.tencent.ads.tvkbridge.IQAdMgrListener;
import com.tencent.ads.tvkbridge.data.QAdCommonInfo;
import com.tencent.ads.tvkbridge.data.QAdErrorInfo;
import com.tencent.ads.tvkbridge.data.QAdStatus;
import com.tencent.ads.tvkbridge.data.QAdUserInfo;
import com.tencent.ads.tvkbridge.data.QAdVideoInfo;
import com.tencent.ads.tvkbridge.data.QAdVideoItem;
import com.tencent.ads.tvkbridge.videoad.QAdPlayerManager;
import com.tencent.ads.tvkbridge.videoad.QAdUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdPreChecker;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdView;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ads.view.linkage.LinkageAdListener;
import com.tencent.ads.view.linkage.LinkageAdView;
import com.tencent.ads.view.linkage.LinkageView;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.qqlive.tvkplayer.context.TVKContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the SDK view listener, the player callback target and the player status provider all at
 * once, so these callbacks may arrive on different threads; the shared fields are volatile or
 * changed under the instance lock.
 */
public abstract class QAdBaseVideoImpl
        implements IQAdMediaPlayer.IQAdMediaPlayerCallBack, LinkageAdListener,
        IQAdMediaPlayer.IQAdMediaPlayerBusinessCallBack, IPlayerStatus
{
    /**
     * Milliseconds startAd waits after a failed player start before checking whether playback
     * began; getEscapeTime chooses between this and the longer value below.
     */
    private static final long ORIGIN_ESCAPE_TIME = 800;
    private static final long LOWER_VERSION_ESCAPE_TIME = 1300;
    /**
     * Total duration of the received clips, set in onReceiveAd, reported on prepare and
     * completion, used by getRemainTime, and reset to 0 by release.
     */
    public volatile long mAllAdDuration = 0;
    public volatile IQAdMgrListener mIQAdMgrListener;
    public volatile IVideoAdFinishListener mIVideoAdFinishListener;
    public QAdPlayerManager mQAdPlayerManager;
    public boolean mIsPreload;
    public boolean mIsUpdatePlayerView;
    public AdRequest mAdRequest;
    public LinkageAdView mAdView;
    public boolean mIsOutputMute = false;
    public int mVolumeStatus = 0;
    public float mAudioGainRatio = 1.0F;
    public volatile QAdVideoInfo mQAdVideoInfo;
    public volatile QAdUserInfo mQAdUserInfo;
    /**
     * Lifecycle stage; startAd only starts the player from 4 or 6, pauseAd only pauses from 5, and
     * onReceiveAd only opens the player while it is still 2.
     */
    public volatile int mQAdVideoStatus = 0;
    public volatile QAdCommonInfo mQAdCommonInfo;
    public volatile TVKContext mTVKContext;
    public volatile String mDefinition;
    public volatile Context mContext;
    public ViewGroup mParentView;
    public String TAG;
    public volatile String mRequestID;
    /**
     * Makes onAdDownloaded fire at most once between releases, whether the trigger is onReceiveAd
     * finding everything cached or player event 4.
     */
    private volatile boolean mHaveNotifyDownloadDone = false;
    /**
     * Set while the SDK view has asked for a pause; startAd and pauseAd then return true without
     * touching the player.
     */
    private volatile boolean mIsPauseBySelf = false;
    /**
     * Result of the last player start attempt; event 6 retries startAd for preload requests only
     * while this is false.
     */
    private volatile boolean isStartSuccess = true;

    /**
     * isBlackBackGround is called here, during construction, so an override runs before its
     * subclass's field initializers. The player manager gets this object as both callbacks before
     * any load, so player events route into onEvent and onMediaPlayerStatusCallback.
     */
    public QAdBaseVideoImpl(TVKContext tvkContext, ViewGroup parentView) {
        TAG = this.getClass().getSimpleName();
        this.mTVKContext = tvkContext;
        mQAdPlayerManager = new QAdPlayerManager(tvkContext, parentView, isBlackBackGround());
        mQAdPlayerManager.setQAdMediaPlayerCallBack(this);
        mQAdPlayerManager.setQAdMediaPlayerBusinessCallBack(this);
        this.mContext = tvkContext.getContext();
        this.mParentView = parentView;
        this.mAdView = new LinkageAdView(mContext);
        SLog.i_file(TAG, "parentView = " + mParentView);
    }

    /**
     * A play mode of 99 makes loadAd return quietly, with no completion or error sent to the
     * listeners.
     */
    private boolean canPlayVideoAd(AdRequest adRequest) {
        if (adRequest.getPlayMode() == 99) {
            return false;
        }
        return true;
    }

    public abstract int getAdType();

    public int getPlayerCountMode() {
        return 1;
    }

    public synchronized void updateQAdCommonInfo(QAdCommonInfo qAdCommonInfo) {
        mQAdCommonInfo = qAdCommonInfo;
    }

    public synchronized void updateVideoInfo(QAdVideoInfo videoInfo) {
        SLog.i_file(TAG, "updateVideoInfo：videoInfo【" + videoInfo + "】");
        mQAdVideoInfo = videoInfo;
        // The preload flag comes from the request parameters; it later forces volume status 0 and
        // enables the start retry on event 6.
        mIsPreload = QAdUtils.isPreloadReq(mQAdVideoInfo.getAdParamsMap());
    }

    public synchronized void updateUserInfo(QAdUserInfo userInfo) {
        SLog.i_file(TAG, "updateUserInfo：userInfo【" + userInfo + "】");
        mQAdUserInfo = userInfo;
        mQAdPlayerManager.updateUserInfo(userInfo);
    }

    public synchronized void updateDefinition(String definition) {
        mDefinition = definition;
    }

    /**
     * Builds the request, lets subclasses adjust it in customAdRequest, hands it to the SDK view,
     * and marks status 1; the SDK then answers through onStartRequest, onReceiveAd or onFailed.
     */
    public synchronized void loadAd() {
        notifyAdRequestBegin();
        // Missing user info, video info or context ends the ad at once: notifyAdComplete reports
        // completion, releases, and fires the finish listener. After release the context is null,
        // so updateContext must run before loading again.
        if (null == mQAdUserInfo || null == mQAdVideoInfo || null == mContext) {
            SLog.i_file(TAG, "loadAd, params is null, mQAdUserInfo = " + mQAdUserInfo + ", mQAdVideoInfo = "
                    + mQAdVideoInfo + ", mDefinition = " + mDefinition);
            notifyAdComplete();
            return;
        }

        mAdRequest = QAdUtils.createAdRequest(getAdType(), mContext, mQAdVideoInfo, mQAdUserInfo, mQAdCommonInfo);
        // A null request or a blocked play mode returns without any callback, leaving status
        // unchanged.
        if(null == mAdRequest){
            return;
        }

        if(!canPlayVideoAd(mAdRequest)){
            return;
        }

        SLog.i_file(TAG, "loadAd：adType = " + getAdType());
        // Volume status is computed before customAdRequest and loadAd so the request the SDK reads
        // already carries it.
        updateVolumeStatus();
        customAdRequest(mAdRequest);
        // release clears mAdView, so a load after a release builds a new view here.
        if (mAdView == null) {
            mAdView = new LinkageAdView(mContext);
        }
        mAdView.setAdListener(this);
        mAdView.loadAd(mAdRequest);
        // Reapplies the stored gain so the player picks up the volume status just computed; with
        // status 0 and gain 1.0 the player gets 0.8.
        setAudioGainRatio(mAudioGainRatio);
        // The request ID is known only after the request exists, so the second
        // notifyAdRequestBegin carries it while the first, at the top, carried whatever mRequestID
        // held before.
        mRequestID = mAdRequest.getRequestId();
        notifyAdRequestBegin();
        mQAdVideoStatus = 1;

        // Registers this object as the global player status provider; release unregisters it by
        // passing null.
        PlayerAdManager.setIPlayerStatus(this);
    }

    public long getAdCurrentPosition() {
        return mQAdPlayerManager.getCurrentPositionMs();
    }

    /**
     * Player and view work runs under the lock, while notifyAdComplete runs after it, which in
     * turn releases everything and fires the finish listener.
     */
    public void closeAd(int reason) {
        synchronized (this) {
            SLog.i_file(TAG, "closeAd, reason = " + reason);
            mQAdPlayerManager.close();
            mQAdVideoStatus = 7;
            if (mAdView != null) {
                // For VIP users the view is told the ad is playing before being told it was
                // skipped.
                if (null != mQAdUserInfo && mQAdUserInfo.isVip()) {
                    mAdView.informAdPlaying();
                }
                mAdView.informAdSkipped(AdView.SkipCause.USER_SKIP);
            }
        }
        notifyAdComplete();
    }

    public boolean skipAd(int reason) {
        synchronized (this) {
            // A warner video cannot be skipped: the method returns false and the player, status
            // and listeners stay untouched.
            if (mAdView != null && mAdView.isWarnerVideo()) {
                return false;
            }
            SLog.i_file(TAG, "skipAd 2, success");
            mQAdPlayerManager.close();
            mQAdVideoStatus = 7;
            if (mAdView != null) {
                mAdView.informAdSkipped(AdView.SkipCause.USER_SKIP);
            }

        }
        notifyAdComplete();
        return true;
    }

    /**
     * Checks run in a fixed order: VIP users close with reason 104 and scene-mode blocks close
     * with 136, both returning false; a self-pause returns true without starting; any status other
     * than 4 or 6 returns false. The method returns true once the player start has been attempted,
     * even if it failed.
     */
    public synchronized boolean startAd() {
        if (null != mQAdUserInfo && mQAdUserInfo.isVip()) {
            closeAd(104);
            return false;
        }

        if (null != AdPreChecker.checkSceneMode(mAdRequest)) {
            this.closeAd(136);
            return false;
        }

        if (mIsPauseBySelf == true) {
            return true;
        }

        if (mQAdVideoStatus != 4
                && mQAdVideoStatus != 6) {
            return false;
        }

        boolean isSuccess = mQAdPlayerManager.start();
        if (isSuccess) {
            SLog.i_file(TAG, "startAd 3, mQAdPlayerManager.start() success");
            IQAdMgrListener adListener = mIQAdMgrListener;
            if(mQAdVideoStatus != 5 && adListener != null){
                adListener.onAdPlaying(getAdType(), mQAdPlayerManager.getCurrentPositionMs());
            }

            if (mParentView != null) {
                // Attaching the view is posted to the parent view's queue, which runs later, so
                // the runnable takes the lock again before reading mAdView and the layouts.
                mParentView.post(new Runnable() {

                    @Override
                    public void run() {
                        synchronized (QAdBaseVideoImpl.this) {
                            if (mAdView != null) {
                                ViewGroup playerView = mQAdPlayerManager.getQAdPlayerLayout();
                                // Re-adds the player layout when it is missing or sits under a
                                // different parent, such as after updatePlayerView swapped
                                // mParentView.
                                if(null == playerView || playerView.getParent() != mParentView){
                                    mQAdPlayerManager.updatePlayerView(mParentView, true, mAdRequest.isSurfacePlayer());
                                }
                                ViewGroup videoView = mQAdPlayerManager.getQAdVideoLayout();
                                // The SDK view attaches to the video layout when there is one,
                                // otherwise to the player layout.
                                if (null != videoView) {
                                    mAdView.attachTo(videoView);
                                }else if(playerView != null){
                                    mAdView.attachTo(playerView);
                                }
                                mAdView.informAdPlaying();
                            }
                        }
                    }
                });
            }
            mQAdVideoStatus = 5;
        }

        isStartSuccess = isSuccess;
        // On a failed start, a delayed check closes the ad with reason 103 if status has not
        // reached 5 by then; for example, an event 6 retry that starts playback in time prevents
        // the close.
        if(!isStartSuccess){
            if (mParentView != null) {
                mParentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mQAdVideoStatus != 5) {
                            closeAd(103);
                        }
                    }
                }, getEscapeTime());
            }
        }

        return true;
    }

    /**
     * The SDK view is told of the pause before any check, so it hears about it even when the
     * player is not paused.
     */
    public boolean pauseAd() {
        synchronized (this) {
            if (mAdView != null) {
                mAdView.informAdPaused();
            }

            if (mIsPauseBySelf == true) {
                return true;
            }

            // Only status 5 can pause; the method returns true there even if the player refused,
            // and false for every other status.
            if (mQAdVideoStatus == 5) {
                boolean isSuccess = mQAdPlayerManager.pause();
                SLog.i_file(TAG, "pauseAd 2, attempt to call mQAdPlayerManager.pause()");
                if (isSuccess) {
                    SLog.i_file(TAG, "pauseAd 3, mQAdPlayerManager.pause() success");
                    IQAdMgrListener adListener = mIQAdMgrListener;
                    if(mQAdVideoStatus != 6 && adListener != null){
                        adListener.onAdPause(getAdType(), mQAdPlayerManager.getCurrentPositionMs());
                    }
                    mQAdVideoStatus = 6;
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * A null parent is ignored. Unlike the attach step in startAd, this passes false as the second
     * argument to the player manager.
     */
    public void updatePlayerView(ViewGroup parentView) {
        if (null == parentView) {
            return;
        }

        SLog.i_file(TAG, "updatePlayerView" + parentView);
        mParentView = parentView;
        // Reads mAdRequest, so this depends on loadAd having built a request.
        mQAdPlayerManager.updatePlayerView(mParentView, false, mAdRequest.isSurfacePlayer());
    }

    public void updateContext(Context context) {
        mContext = context;
    }

    @NonNull
    public QAdStatus getAdStatus() {
        // Builds a new snapshot on each call; later status changes do not update a returned
        // object.
        QAdStatus qAdStatus = new QAdStatus();
        qAdStatus.setAdType(getAdType());
        qAdStatus.setQAdPlayerStatus(mQAdVideoStatus);
        qAdStatus.setIsPreload(mIsPreload);
        return qAdStatus;
    }

    public boolean isContinuePlaying() {
        return mQAdPlayerManager.isContinuePlaying();
    }

    public synchronized void setVideoAdFinishListener(IVideoAdFinishListener videoAdFinishListener) {
        mIVideoAdFinishListener = videoAdFinishListener;
    }

    public synchronized void setIsUpdatePlayerView(boolean isUpdate) {
        mIsUpdatePlayerView = isUpdate;
    }

    public synchronized void setQAdMgrListener(IQAdMgrListener qAdDefaultMgrListener) {
        mIQAdMgrListener = qAdDefaultMgrListener;
    }

    /**
     * Total duration minus the player position, for example 15000 and 4000 give 11000.
     */
    public long getRemainTime() {
        return mAllAdDuration - getAdCurrentPosition();
    }

    /**
     * Closes and detaches the SDK view, releases the player, sets status 7 and clears the context
     * and per-load flags, so a later loadAd needs updateContext first.
     */
    public void release() {
        synchronized (this) {
            if (mAdView != null) {
                mAdView.close();
                Utils.removeView(mAdView);
                mAdView = null;
            }

            mQAdPlayerManager.release();
            mQAdVideoStatus = 7;
            mContext = null;
            mAllAdDuration = 0;
            mHaveNotifyDownloadDone = false;
            mIsPauseBySelf = false;
            PlayerAdManager.setIPlayerStatus(null);
        }
    }

    /**
     * Event 16 sends app status 1 and event 17 sends 2, the same value informAppStatus(true) sends
     * for the foreground; other events are ignored.
     */
    public void onPlayerEvent(int event) {
        switch (event) {
            case 16:
                if (mAdView != null) {
                    mAdView.informAppStatus(1);
                }
                break;
            case 17:
                if (mAdView != null) {
                    mAdView.informAppStatus(2);
                }
                break;
        }
    }

    @Override
    public void informAppStatus(boolean forground){
        if (mAdView != null) {
            mAdView.informAppStatus(forground ? 2 : 1);
        }
    }

    public void setRealTimeStrategy(Map<String, Object> strategy) {
        if (mAdView != null) {
            mAdView.triggerInstantUIStrategy(strategy);
        }
    }

    public boolean onTouchEvent(final View v, final MotionEvent event) {
        return mAdView != null && mAdView.onTouchEvent(v, event);
    }

    public boolean onKeyEvent(final KeyEvent event) {
        return mAdView != null && mAdView.onKeyEvent(event);
    }

    /**
     * The unscaled ratio is stored, so reapplying it never compounds the reduction. For example,
     * 1.0 with volume status 0 gives the player 0.8, 1.0 with status 1 gives 1.0, and 0.5 gives
     * 0.5.
     */
    public void setAudioGainRatio(float ratio) {
        mAudioGainRatio = ratio;
        float finalRatio = ratio;
        // full gain with the default volume status is played slightly lowered
        if(mAudioGainRatio == 1.0F
                && mVolumeStatus == 0){
            finalRatio *= 0.8F;
        }
        mQAdPlayerManager.setAudioGainRatio(finalRatio);
    }

    /**
     * Volume status is recomputed before the gain is set because the gain step reads it. Muting
     * sets gain 0 and unmuting sets gain 1.0, replacing any volume set earlier through
     * onVolumnChange; the player's own mute result is returned.
     */
    public boolean setOutputMute(boolean mute) {
        mIsOutputMute = mute;
        if (mAdView != null) {
            mAdView.notifyMuteStatusChanged(mute);
        }
        updateVolumeStatus();
        if(mIsOutputMute){
            setAudioGainRatio(0.0F);
        }else{
            setAudioGainRatio(1.0F);
        }
        return mQAdPlayerManager.setOutputMute(mute);
    }

    /**
     * Starts from the request's status and keeps 3 as is. Otherwise muting gives 1 and preload
     * then forces 0, which beats mute. For example, request status 2, muted, not preload, gives 1.
     * The result is written back into the request; with no request nothing changes.
     */
    private void updateVolumeStatus(){
        if (mAdRequest != null) {
            mVolumeStatus = mAdRequest.getVolumeStatus();
            // status 3 from the request is kept unchanged
            if (mVolumeStatus == 3) {
                return;
            }

            mVolumeStatus = mIsOutputMute ? 1 : mVolumeStatus;
            if (mIsPreload) {
                mVolumeStatus = 0;
            }
            mAdRequest.setVolumeStatus(mVolumeStatus);
        }
    }

    public void setEnableClick(boolean enableClick) {
        if (mAdView != null) {
            mAdView.setEnableClick(enableClick);
        }
    }

    /**
     * Releases before notifying, so the finish listener sees status 7 and no SDK view; the
     * listener is read into a local because the field is volatile.
     */
    private void onAdVideoFinish() {
        SLog.i_file(TAG, "onAdVideoFinish");
        release();
        IVideoAdFinishListener finishListener = mIVideoAdFinishListener;
        if (null != finishListener) {
            finishListener.onVideoAdFinish(getAdType());
        }
    }

    //-------------------AdCallback--------------------

    @Override
    public void onReceiveAd(@NonNull AdVideoItem[] itemList, int selector) {
        SLog.i_file(TAG, " onReceiveAd: adType = " + selector);

        // Duration and status 2 are set under the lock before the listener hears of the ad, so
        // anything the listener reads already reflects the receipt.
        synchronized (this) {
            mAllAdDuration = QAdUtils.getAllDuration(itemList);
            mQAdVideoStatus = 2;
        }

        // Clips are converted with the video's cid, or an empty string when no video info is
        // stored.
        ArrayList<QAdVideoItem> qADVideoItems = QAdUtils.convertQAdVideoList(itemList,
                mQAdVideoInfo != null ? mQAdVideoInfo.getCid() : "");
        if (null != mIQAdMgrListener) {
            mIQAdMgrListener.onAdReceived(getAdType(), mAllAdDuration, qADVideoItems);
        }

        synchronized (this) {
            if (!Utils.isEmpty(qADVideoItems)) {
                // The player opens only if status is still 2, so a close or release triggered by
                // the listener in the meantime keeps a finished ad from being opened.
                if (mQAdVideoStatus == 2) {
                    mQAdPlayerManager.openWhenReceived(qADVideoItems);
                    mQAdVideoStatus = 3;
                }
            }
        }

        // When every clip is already cached, the downloaded notice goes out now instead of waiting
        // for player event 4.
        if (QAdUtils.isAllAdVideoCached(itemList)) {
            handleAdVideoDownloaded();
        }
    }

    @Override
    public void onStartRequest(int playerCountMode) {
        // Prepares the player layout when the SDK starts its request, using the preload flag, the
        // parent and the update-view flag; it reads mAdRequest, which loadAd sets before calling
        // the SDK view.
        if (mQAdPlayerManager != null) {
            mQAdPlayerManager.initView(mIsPreload, mParentView, mIsUpdatePlayerView, mAdRequest.isSurfacePlayer());
        }
    }

    @Override
    public void onFinishAd(int selector) {
        if (null != mIQAdMgrListener) {
            SLog.i_file(TAG, "onFinishAd, adType = " + selector);
            mIQAdMgrListener.onFinishAd(getAdType());
        }
    }

    @Override
    public void onFailed(ErrorCode errorCode) {
        // A null error code is ignored entirely: no error is reported and the ad is not finished.
        if (null != errorCode) {
            if (null != mAdView) {
                mAdView.informAdFinished();
            }

            //notify error code
            notifyGetAdFail(errorCode);
        }
    }

    @Override
    public void onSwitchAd(int selector, AdVideoItem item, LinkageView linkageView) {

    }

    @Override
    public void onReceiveAdSelector(int selector) {

    }

    @Override
    public void onGetTickerInfoList(List<AdTickerInfo> tickerInfoList) {

    }

    @Override
    public void onIvbDestoryed() {

    }

    //-------------------AdBusinessCallback--------------------

    @Override
    public void onSkipAdClicked() {
        if(null != mIQAdMgrListener){
            SLog.i_file(TAG, " onSkipAdClicked");
            mIQAdMgrListener.onClickSkip(getAdType(), mQAdPlayerManager.getCurrentPositionMs(),
                    false, mAdView != null && mAdView.isWarnerVideo());
        }
    }

    @Override
    public void onLandingViewWillPresent() {
        SLog.i_file(TAG, "onLandingViewWillPresent");
        if(null != mIQAdMgrListener){
            mIQAdMgrListener.onLandingViewWillPresent(getAdType());
        }
    }

    @Override
    public void onLandingViewPresented() {

    }

    @Override
    public void onLandingViewClosed() {
        SLog.i_file(TAG, "onLandingViewClosed");
        if(null != mIQAdMgrListener){
            mIQAdMgrListener.onLandingViewClosed(getAdType());
        }
    }

    @Override
    public void onForceSkipAd(boolean closeAll) {
        // Closing everything, or running in the NEWS app, closes the player and completes the ad;
        // otherwise only the current clip is skipped and playback moves to the next one.
        if (closeAll || AdCoreSetting.getApp() == AdCoreSetting.APP.NEWS) {
            SLog.i_file(TAG, "onForceSkipAd: skipAll");
            mQAdPlayerManager.close();
            if (mAdView != null) {
                mAdView.informAdSkipped(AdView.SkipCause.FORCE_SKIP);
            }
            handleAdPlayerComplete();
        } else {
            SLog.i_file(TAG, "onForceSkipAd: skip current clip");
            mQAdPlayerManager.seekToNextVideo();
        }
    }

    @Override
    public void onSeekAd(int time) {

    }

    @Override
    public void onFullScreenClicked() {
        if(null != mIQAdMgrListener){
            SLog.i_file(TAG, "onFullScreenClicked");
            mIQAdMgrListener.onFullScreenClick(getAdType());
        }
    }

    @Override
    public void onReturnClicked() {
        IQAdMgrListener adListener = mIQAdMgrListener;
        // In landscape the return button exits fullscreen; in portrait, or with no context, it
        // reports a return together with the current position.
        if(mContext != null
                && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            if(adListener != null){
                SLog.i_file(TAG, "onReturnClicked ORIENTATION_LANDSCAPE, exit fullscreen");
                adListener.onExitFullScreenClick(getAdType());
            }
        } else {
            if(adListener != null){
                SLog.i_file(TAG, "onReturnClicked, return");
                adListener.onReturnClick(getAdType(), mQAdPlayerManager.getCurrentPositionMs());
            }
        }
    }

    /**
     * pauseAd runs before the flag is set because it returns early once the flag is true, so the
     * player pauses first.
     */
    @Override
    public synchronized void onPauseApplied() {
        SLog.i_file(TAG, "onPauseAdApplied");
        pauseAd();
        mIsPauseBySelf = true;
    }

    /**
     * The flag is cleared before startAd because startAd returns early while it is true.
     */
    @Override
    public synchronized void onResumeApplied() {
        SLog.i_file(TAG, "onResumeAdApplied");
        mIsPauseBySelf = false;
        startAd();
    }

    @Override
    public Object onCustomCommand(String command, Object args) {
        SLog.i_file(TAG, "onCustomCommand: " + command + ", " + args);
        if (mIQAdMgrListener != null) {
            return mIQAdMgrListener.onCustomCommand(getAdType(), command, args);
        }

        return null;
    }

    @Override
    public void onWarnerTipClick() {
        if(null != mIQAdMgrListener){
            mIQAdMgrListener.onWarnerTipClick(getAdType());
        }
    }

    @Override
    public void onVolumnChange(float volume) {
        // The SDK's volume becomes the gain, scaled by 0.8 when it equals 1.0 and volume status is
        // 0.
        setAudioGainRatio(volume);
    }

    private void handleAdPlayerComplete() {
        SLog.i_file(TAG, "handleAdPlayerComplete");
        if (null != mAdView) {
            mAdView.informAdFinished();
        }
        notifyAdComplete();
    }

    /**
     * Moves status from 3 to 4 only, so a prepare event after a close or during playback leaves
     * the stage as it is; the listener gets the total duration outside the lock.
     */
    public void handleAdPlayerPrepared() {
        synchronized (this) {
            if (mAdView != null) {
                mAdView.informAdPrepared();
            }

            if (mQAdVideoStatus == 3) {
                mQAdVideoStatus = 4;
            }
        }

        if(null != mIQAdMgrListener){
            mIQAdMgrListener.onAdPrepared(getAdType(), mAllAdDuration);
        }
    }

    /**
     * A stuck player and a failed player both report error category 2 with the position; they
     * differ only in the skip cause given to the SDK view.
     */
    private void handleAdPlayerErrorStuck(int errorCode) {
        SLog.i_file(TAG, "handleAdPlayerErrorStuck, errorCode = " + errorCode);
        if (null != mAdView) {
            mAdView.informAdSkipped(AdView.SkipCause.PLAY_STUCK);
        }
        notifyPlayAdFail(errorCode, mQAdPlayerManager.getCurrentPositionMs());
    }

    private void handleAdPlayerErrorFail(int errorCode) {
        SLog.i_file(TAG, "handleAdPlayerErrorFail, errorCode = " + errorCode);
        if (null != mAdView) {
            mAdView.informAdSkipped(AdView.SkipCause.PLAY_FAILED);
        }
        notifyPlayAdFail(errorCode, mQAdPlayerManager.getCurrentPositionMs());
    }

    public void handleAdRequestTimeout() {
        SLog.i_file(TAG, "handleAdRequestTimeout");
        if (null != mAdView) {
            mAdView.informAdSkipped(AdView.SkipCause.REQUEST_TIMEOUT);
        }
        notifyAdTimeoutFail();
    }

    /**
     * Check-and-set happens under the lock and the notice is sent outside it, so two threads
     * cannot both deliver onAdDownloaded.
     */
    private void handleAdVideoDownloaded() {
        boolean needNotify = false;
        synchronized (this) {
            if (!mHaveNotifyDownloadDone) {
                mHaveNotifyDownloadDone = true;
                needNotify = true;
            }
        }

        if (needNotify) {
            if(null != mIQAdMgrListener){
                mIQAdMgrListener.onAdDownloaded(getAdType());
            }
        }
    }

    public void handleVideoComplete(){

    }

    @Override
    public void onMediaPlayerStatusCallback(int status) {
        // With no listener the status is not updated either. Player codes 4 to 7 map to the same
        // values of mQAdVideoStatus, each reported together with the current position.
        if(null == mIQAdMgrListener){
            return;
        }

        switch (status) {
            case 4:
                mIQAdMgrListener.onAdPrepared(getAdType(), getAdCurrentPosition());
                mQAdVideoStatus = 4;
                break;
            case 5:
                mIQAdMgrListener.onAdPlaying(getAdType(), getAdCurrentPosition());
                mQAdVideoStatus = 5;
                break;
            case 6:
                mIQAdMgrListener.onAdPause(getAdType(), getAdCurrentPosition());
                mQAdVideoStatus = 6;
                break;
            case 7:
                mIQAdMgrListener.onAdCompletion(getAdType(), getAdCurrentPosition());
                mQAdVideoStatus = 7;
                break;
            default:
                break;
        }
    }

    @Override
    public int reportPlayPosition() {
        // The player position is narrowed to int for the status interface.
        int position = (int) mQAdPlayerManager.getCurrentPositionMs();
        return position;
    }

    public boolean isBlackBackGround(){
        return false;
    }

    /**
     * Ad type 1 with the config flag on and an API level below N (24) waits 1300 ms; every other
     * case waits 800 ms.
     */
    private long getEscapeTime() {
        if (getAdType() == 1
                && AdConfig.getInstance().isEnablePreRollEscapeStrategy()
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return LOWER_VERSION_ESCAPE_TIME;
        } else {
            return ORIGIN_ESCAPE_TIME;
        }
    }

    //--------------------notify callback----------------------------

    public void notifyAdRequestBegin() {
        if (mIQAdMgrListener != null) {
            mIQAdMgrListener.onAdRequestBegin(getAdType(), mRequestID);
        }
    }

    /**
     * A timeout is reported as error category 0 with code 0 and ends the ad.
     */
    public void notifyAdTimeoutFail() {
        SLog.i_file(TAG, "notifyAdTimeoutFail");
        if(null != mIQAdMgrListener){
            mIQAdMgrListener.onAdError(getAdType(), 0, 0, new QAdErrorInfo());
        }
        onAdVideoFinish();
    }

    private void notifyPlayAdFail(int errorCode, long playTime) {
        SLog.i_file(TAG, "notifyPlayAdFail：errorCode = " + errorCode + ", playTime = " + playTime);
        if(null != mIQAdMgrListener){
            mIQAdMgrListener.onAdError(getAdType(), 2, errorCode, new QAdErrorInfo()
                    .setPlayTime(playTime));
        }
        onAdVideoFinish();
    }

    /**
     * A request failure is reported as category 1 with the SDK's code, message and strategy flag;
     * codes 101 and 200 also mark the video as played in the view. A null code skips reporting but
     * the ad still finishes.
     */
    private void notifyGetAdFail(ErrorCode errorCode) {
        SLog.i_file(TAG, "notifyGetAdFail：errorCode = " + errorCode);
        if(null != errorCode){
            if(null != mIQAdMgrListener){
                mIQAdMgrListener.onAdError(getAdType(), 1,
                        errorCode.getCode(),
                        new QAdErrorInfo()
                                .setIsNoAdForStrategy(errorCode.isNoAdForStrategy())
                                .setErrorMsg(errorCode.getMsg()));
            }

            if (errorCode.getCode() == 101
                    || errorCode.getCode() == 200) {
                if (mAdView != null) {
                    mAdView.informVideoPlayed();
                }
            }
        }
        onAdVideoFinish();
    }

    /**
     * Reports completion with the total duration rather than the play position, then ends the ad.
     */
    public void notifyAdComplete() {
        SLog.i_file(TAG, "notifyAdComplete：mAllAdDuration = " + mAllAdDuration);
        if(null != mIQAdMgrListener){
            mIQAdMgrListener.onAdCompletion(getAdType(), mAllAdDuration);
        }
        onAdVideoFinish();
    }

    /**
     * Hook called by loadAd after volume status is set and before the SDK view loads, so changes
     * here reach the request that is sent.
     */
    public void customAdRequest(AdRequest adRequest) {
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Object arg3) {
        // Maps player events: 0 completes, 1 prepares, 2 and 3 report stuck or failed playback
        // with arg1 as the error code, 4 marks the download done, and 6 retries startAd for
        // preload requests whose last start failed; other events are ignored.
        switch (eventType) {
            case 0:
                handleAdPlayerComplete();
                break;
            case 1:
                handleAdPlayerPrepared();
                break;
            case 2:
                handleAdPlayerErrorStuck(arg1);
                break;
            case 3:
                handleAdPlayerErrorFail(arg1);
                break;
            case 4:
                handleAdVideoDownloaded();
                break;
            case 6:
                if (mIsPreload && !isStartSuccess) {
                    startAd();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getDevice() {
        return QAdCommonInfo.getPlayerLevel();
    }

    /**
     * Called from onAdVideoFinish with the ad type after all resources are released.
     */
    public interface IVideoAdFinishListener {
        void onVideoAdFinish(int adType);
    }
}
