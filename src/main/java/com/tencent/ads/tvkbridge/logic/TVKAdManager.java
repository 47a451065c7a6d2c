/*
 * Connects the video player's event stream to the ad engine (QAdManager) and relays the engine's
 * ad callbacks to an AttachmentMatch listener. Engine callbacks arrive through the inner
 * QAdListener, are packed into Messages by internalMessage, and are unpacked in handleMessage on
 * the looper given to the constructor. Player events arrive synchronously through onEvent and
 * update a main-content state record. A per-ad-type state record gates callbacks through
 * recordAdStatus and isDirtyAdCallback. onLoad must register the instance with the event sender
 * before player events arrive, and release tears down the handler before the engine so that queued
 * callbacks are discarded.
 */
package com.tencent.ads.tvkbridge.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ads.tvkbridge.IQAdMgrListener;
import com.tencent.ads.tvkbridge.QAdManager;
import com.tencent.ads.tvkbridge.data.QAdCommonInfo;
import com.tencent.ads.tvkbridge.data.QAdErrorInfo;
import com.tencent.ads.tvkbridge.data.QAdStatus;
import com.tencent.ads.tvkbridge.data.QAdVideoInfo;
import com.tencent.ads.tvkbridge.data.QAdVideoItem;
import com.tencent.ads.tvkbridge.videoad.QAdUtils;
import com.tencent.ads.v2.videoad.VideoAdLogger;
import com.tencent.qqlive.tvkplayer.ad.api.ITVKAdCommons;
import com.tencent.qqlive.tvkplayer.ad.api.AttachmentMatch;
import com.tencent.qqlive.tvkplayer.ad.api.ButtonBinder;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.event.PlayerEventListener;
import com.tencent.qqlive.tvkplayer.event.EventDurationHolder;
import com.tencent.qqlive.tvkplayer.event.EventPlaybackInfo;
import com.tencent.qqlive.tvkplayer.event.EventFlagHolder;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.log.LogImpl;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridges TVK player events to the QAd manager and dispatches ad callbacks
 * to the player listener through a handler.
 */

public class TVKAdManager implements ButtonBinder, PlayerEventListener {

    /**
     * Supplies the event sender used by onLoad and onUnload, and is handed to LogImpl and to every
     * QAdManager this class creates.
     */
    @NonNull
    private TVKContext mTVKContext;
    /**
     * Current ad engine. It is null until the first open event, and it is nulled again by
     * releaseQADManager after a stop, an error, a completion or a release, so every public entry
     * point checks for null first.
     */
    private QAdManager mQADManager;
    /**
     * Single callback object registered on each engine instance; releaseQADManager unregisters it
     * before dropping the engine.
     */
    private QAdListener mQADListener;
    /**
     * Every read and write of this field happens while holding mHandlerLock. Once releaseHandler
     * nulls it, internalMessage silently drops all further ad callbacks.
     */
    @Nullable
    private EventHandler mHandler;
    /**
     * Guards mHandler so that a post from an engine thread cannot race with releaseHandler
     * clearing the handler.
     */
    private Object mHandlerLock = new Object();
    private Context mContext;
    /**
     * Receives every ad callback after its ad type has been converted, and answers onCustomCommand
     * synchronously.
     */
    private AttachmentMatch mListener;
    private ITVKVideoViewBase mView;
    /**
     * Main-content player state and position, written by the handlePlayer* methods;
     * isDirtyPreAdCallback and onGetPlayerPosition read it.
     */
    private TVKQAdCommons.PlayerStates mPlayerState;
    /**
     * Video info, user info, definition, duration, skip-end time and flow id collected at open and
     * on later updates, then pushed to the engine.
     */
    private TVKQAdCommons.AdParams mAdParams;
    /**
     * One holder per ad type (1, 2 and 3), built in initParams; recordAdStatus and
     * getAdStateWithType search it linearly.
     */
    private TVKQAdCommons.AdStateHolder[] mAdStates;
    private String mTAG = "TVKPlayer-AD[TVKAdManager.java]";

    private static final int ID_INDEX_BASE = 4096;
    /**
     * Message what codes for engine callbacks, listed with the request, prepare, play and pause
     * codes below; handleMessage switches on them.
     */
    private static final int ID_AD_COMPLETE = 4201;
    private static final int ID_AD_DOWNLOADED = 4202;
    private static final int ID_AD_ERROR = 4203;
    private static final int ID_AD_CLICK_SKIP = 4204;

    private static final int ID_AD_REQUEST_START = 4196;
    private static final int ID_AD_REQUEST_DONE = 4197;
    private static final int ID_AD_PREPARED = 4198;
    private static final int ID_AD_PLAYING = 4199;
    private static final int ID_AD_PAUSED = 4200;

    /* listener */
    private static final int ID_AD_RETURN_CLICK = 4205;
    private static final int ID_AD_FULL_SCREEN_CLICK = 4206;
    private static final int ID_AD_EXIT_FULL_SCREEN = 4207;
    private static final int ID_AD_WARNER_CLICK = 4208;
    private static final int ID_AD_LANDING_VIEW_SHOW = 4209;
    private static final int ID_AD_LANDING_VIEW_CLOSE = 4210;
    private static final int ID_AD_PAUSE_APPLIED = 4211;
    private static final int ID_AD_RESUME_APPLIED = 4212;
    private static final int ID_AD_MID_COUNT_START = 4213;
    private static final int ID_AD_MID_COUNT = 4214;
    private static final int ID_AD_MID_COUNT_DONE = 4215;
    private static final int ID_AD_FINISH_AD = 4216;
    private static final int ID_AD_SWITCH_SCROLL_AD = 4217;
    private static final int ID_AD_EVENT = 4218;

    private static final int ID_AD_VOLUME_CHANGE = 4219;

    /**
     * Internal delayed message posted by handlePlayerCGIStart. Prepared, playing, error and finish
     * callbacks for ad type 1 remove it, so it fires only if none of them arrives before the
     * delay.
     */
    private static final int ID_INTER_WAIT_TIMEOUT = 4296;

    /**
     * Derived from the video info's ad parameter map in doUpdateVideoInfo; it lets
     * handlePlayerStopNormal ignore a stop once the player has reached state 5.
     */
    private boolean isPreloadRequest;

    private static final boolean ENV_DEBUG = false;

    /**
     * Callback sink registered on the engine. Most callbacks only log and post a message, so the
     * real work runs later on the handler's looper. onCustomCommand, onPlayerEvent and
     * onGetPlayerPosition instead run synchronously on the caller's thread.
     */
    public class QAdListener implements IQAdMgrListener {

        // cb when cgi (before prepare)
        @Override
        public void onAdRequestBegin(int qAdType, String requestId) {
            VideoAdLogger.debug("onAdRequestBegin, "
                    + TVKQAdCommons.QAdStrUtils.qAdTypeString(qAdType));
            TVKQAdCommons.AdRequestParam requestParam = new TVKQAdCommons.AdRequestParam();
            requestParam.qAdType = qAdType;
            requestParam.requestId = requestId;
            // hasObject is true, so the post would be skipped on a null object; here the object
            // was just built and is never null.
            internalMessage(ID_AD_REQUEST_START, 0, 0, requestParam, true, false, 0);
        }

        // cb when has video list (before prepare)
        @Override
        public void onAdReceived(int type, long num, List<QAdVideoItem> videoItemList) {
            VideoAdLogger.debug("onAdReceived, "
                    + TVKQAdCommons.QAdStrUtils.qAdTypeString(type));
            // The long count is narrowed to int to fit Message.arg2. hasObject is true, so a null
            // list drops the whole callback rather than delivering an empty one.
            internalMessage(ID_AD_REQUEST_DONE, type, (int) num, videoItemList, true, false, 0);
        }

        // cb when prepared
        @Override
        public void onAdPrepared(int type, long num) {
            VideoAdLogger.debug("onAdPrepared, "
                    + TVKQAdCommons.QAdStrUtils.qAdTypeString(type));
            // Without an object the type and count travel in arg1 and arg2; doOnAdPrepared widens
            // the count back to long.
            internalMessage(ID_AD_PREPARED, type, (int) num, null, false, false, 0);
        }

        // cb when start
        @Override
        public void onAdPlaying(int type, long num) {
            VideoAdLogger.debug("onAdPlaying, "
                    + TVKQAdCommons.QAdStrUtils.qAdTypeString(type));
            internalMessage(ID_AD_PLAYING, type, (int) num, null, false, false, 0);
        }

        // cb when pause
        @Override
        public void onAdPause(int type, long num) {
            VideoAdLogger.log("onAdPause, " + TVKQAdCommons.QAdStrUtils.qAdTypeString(type));
            internalMessage(ID_AD_PAUSED, type, (int) num, null, false, false, 0);
        }

        // cb when complete
        @Override
        public void onAdCompletion(int type, long num) {
            VideoAdLogger.log("onAdCompletion, "
                    + TVKQAdCommons.QAdStrUtils.qAdTypeString(type));
            internalMessage(ID_AD_COMPLETE, type, (int) num, null, false, false, 0);
        }

        // cb when downloaded
        @Override
        public void onAdDownloaded(int type) {
            VideoAdLogger.log("onAdDownloaded, "
                    + TVKQAdCommons.QAdStrUtils.qAdTypeString(type));
            internalMessage(ID_AD_DOWNLOADED, type, 0, null, false, false, 0);
        }

        // cb when encounter error
        @Override
        public void onAdError(int qAdType, int errType, int errCode, QAdErrorInfo errInfo) {
            // A null errInfo still posts the error; only the log message falls back to an empty
            // string.
            String errMsg = errInfo != null ? errInfo.getErrorMsg() : "";
            // Error codes 116 and 606 skip the error log but are still posted and delivered like
            // any other error.
            if (errCode != 116 && errCode != 606) {
                VideoAdLogger.error("贴片广告播放错误：adType=" + qAdType
                        + ", errType=" + errType
                        + ", errCode=" + errCode
                        + ", errMsg=" + errMsg, null);
            }
            TVKQAdCommons.AdErrorParams object = new TVKQAdCommons.AdErrorParams();
            object.qAdType = qAdType;
            object.errType = errType;
            object.errCode = errCode;
            object.errInfo = errInfo;
            // Type and codes travel inside the params object because the error needs more fields
            // than arg1 and arg2 can hold.
            internalMessage(ID_AD_ERROR, 0, 0, object, true, false, 0);
        }

        // cb when click return
        @Override
        public void onReturnClick(int type, long num) {
            VideoAdLogger.log("onReturnClick, "
                    + TVKQAdCommons.QAdStrUtils.qAdTypeString(type));
            // removePrevious is true, so repeated return clicks collapse to the last one still
            // queued.
            internalMessage(ID_AD_RETURN_CLICK, type, (int) num, null, false, true, 0);
        }

        // skip点击时回调
        @Override
        public void onClickSkip(int qAdType, long num, boolean skipDirect, boolean isCopyRightForWarner) {
            VideoAdLogger.log("onClickSkip, "
                    + TVKQAdCommons.QAdStrUtils.qAdTypeString(qAdType));
            TVKQAdCommons.AdClickSkipParams object = new TVKQAdCommons.AdClickSkipParams();
            object.qAdType = qAdType;
            object.playTime = (int) num;
            object.skipDirect = skipDirect;
            object.isCopyRightForWarner = isCopyRightForWarner;
            // The skip details do not fit in the two int args, so they are wrapped in an object
            // that handleMessage unpacks.
            internalMessage(ID_AD_CLICK_SKIP, 0, 0, object, true, true, 0);
        }

        // cb when click full screen btn
        @Override
        public void onFullScreenClick(int type) {
            VideoAdLogger.log("onFullScreenClick, "
                    + TVKQAdCommons.QAdStrUtils.qAdTypeString(type));
            internalMessage(ID_AD_FULL_SCREEN_CLICK, type, 0, null, false, true, 0);
        }

        // cb when click exit full screen btn
        @Override
        public void onExitFullScreenClick(int type) {
            internalMessage(ID_AD_EXIT_FULL_SCREEN, type, 0, null, false, true, 0);
        }

        // cb when click warner tip
        @Override
        public void onWarnerTipClick(int type) {
            VideoAdLogger.log("onWarnerTipClick, "
                    + TVKQAdCommons.QAdStrUtils.qAdTypeString(type));
            internalMessage(ID_AD_WARNER_CLICK, type, 0, null, false, true, 0);
        }

        // cb when landingView present
        @Override
        public void onLandingViewWillPresent(int type) {
            internalMessage(ID_AD_LANDING_VIEW_SHOW, type, 0, null, false, true, 0);
        }

        // cb when landingView close
        @Override
        public void onLandingViewClosed(int type) {
            internalMessage(ID_AD_LANDING_VIEW_CLOSE, type, 0, null, false, true, 0);
        }

        // 自定义command
        @Override
        public Object onCustomCommand(int type, String commandStr, Object param) {
            VideoAdLogger.log("onCustomCommand, "
                    + TVKQAdCommons.QAdStrUtils.qAdTypeString(type));
            // Only the conversion is checked. An unknown type returns null without consulting the
            // listener, because the engine waits for the return value and a post could not supply
            // it.
            final int adType = TVKQAdCommons.convertAdType(type);
            if (adType == -1) {
                return null;
            }

            // Runs on the engine's thread, not the handler's looper.
            return mListener != null ? mListener.onCustomCommand(commandStr, param) : null;
        }

        @Override
        public void onResumeAdApplied(int type) {
            VideoAdLogger.log("onResumeAdApplied, "
                    + TVKQAdCommons.QAdStrUtils.qAdTypeString(type));
            internalMessage(ID_AD_RESUME_APPLIED, type, 0, null, false, true, 0);
        }

        @Override
        public void onPlayerEvent(int eventId, int arg1, int arg2, String msg, Object obj) {
            if (mQADManager != null) {
                // Sends a player event raised by the engine back into the engine; nothing is
                // queued or recorded here.
                mQADManager.onPlayerEvent(eventId, arg1, arg2, msg, obj);
            }
        }

        @Override
        public void onMidAdCountDownStart(int qAdType, long countDown, long duration) {
            TVKQAdCommons.MidAdCountParams object = new TVKQAdCommons.MidAdCountParams();
            object.qAdType = qAdType;
            object.countDown = countDown;
            object.duration = duration;
            // Countdown start and tick both post a MidAdCountParams object; the type is also
            // copied into arg1, but handleMessage reads it from the object.
            internalMessage(ID_AD_MID_COUNT_START, qAdType, 0, object, true, false, 0);
        }

        @Override
        public void onMidAdCountDownCompletion(int qAdType) {
            internalMessage(ID_AD_MID_COUNT_DONE, qAdType, 0, null, false, false, 0);
        }

        @Override
        public void onPauseAdApplied(int type) {
            VideoAdLogger.log("onPauseAdApplied, "
                    + TVKQAdCommons.QAdStrUtils.qAdTypeString(type));
            internalMessage(ID_AD_PAUSE_APPLIED, type, 0, null, false, true, 0);
        }

        @Override
        public void onMidAdCountDown(int qAdType, long countDown, long duration) {
            TVKQAdCommons.MidAdCountParams object = new TVKQAdCommons.MidAdCountParams();
            object.qAdType = qAdType;
            object.countDown = countDown;
            object.duration = duration;
            internalMessage(ID_AD_MID_COUNT, qAdType, 0, object, true, false, 0);
        }

        @Override
        public long onGetPlayerPosition() {
            // Answers synchronously with the last position recorded by handlePlayerTiming, or 0
            // before initParams has built the state record.
            return mPlayerState == null ? 0 : mPlayerState.currentPosition();
        }

        @Override
        public void onFinishAd(int qAdType) {
            VideoAdLogger.log("onFinishAd, "
                    + TVKQAdCommons.QAdStrUtils.qAdTypeString(qAdType));
            internalMessage(ID_AD_FINISH_AD, qAdType, 0, null, false, false, 0);
        }

        @Override
        public void onSwitchScrollAd(int qAdType, Object item, Object linkageView) {
            VideoAdLogger.log("onSwitchScrollAd, "
                    + TVKQAdCommons.QAdStrUtils.qAdTypeString(qAdType));
            TVKQAdCommons.AdSwitchScrollAdParams object = new TVKQAdCommons.AdSwitchScrollAdParams();
            object.qAdType = qAdType;
            object.item = item;
            object.linkageView = linkageView;
            // removePrevious is true, so a burst of scroll switches leaves only the newest one
            // queued.
            internalMessage(ID_AD_SWITCH_SCROLL_AD, 0, 0, object, true, true, 0);
        }

        @Override
        public void onVolumeChange(float volume) {
            VideoAdLogger.log("onVolumeChange, value : " + volume);
            // The float is boxed to Float as the message object, and handleMessage unboxes it;
            // hasObject is false because a boxed value is never null.
            internalMessage(ID_AD_VOLUME_CHANGE, 0, 0, volume, false, true, 0);
        }
    }

    /**
     * initParams builds the state records and the handler. No QAdManager exists until the first
     * open event reaches createQADManager.
     */
    public TVKAdManager(@NonNull TVKContext context, @NonNull ITVKVideoViewBase playerView,
            @NonNull AttachmentMatch listener, @NonNull Looper looper) {
        mHandlerLock = new Object();
        mTAG = "TVKPlayer-AD[TVKAdManager.java]";

        mTVKContext = context;
        LogImpl log = new LogImpl(mTVKContext, "TVKAdManager");
        // Replaces the fixed tag with the one produced by LogImpl for this player context.
        mTAG = log.getTag();
        initParams(context.getContext(), playerView, listener, looper);
    }

    private void createHandler(Looper looper) {
        mHandler = new EventHandler(looper);
    }

    /**
     * Reuses an existing engine by pushing the current view and context into it, or builds a new
     * one. Either way it then re-registers the listener and refreshes the common info, so a reused
     * engine ends up in the same state as a new one.
     */
    private void createQADManager() {
        if (mQADManager != null) {
            if (mView instanceof ViewGroup) {
                mQADManager.updatePlayerView((ViewGroup) mView);
            }

            mQADManager.updateContext(mContext);
        } else {
            // A null view is passed as null; any other view is cast directly to ViewGroup.
            mQADManager = new QAdManager(mTVKContext, mView == null ? null : (ViewGroup) mView);
        }

        // listener
        mQADManager.setQAdMgrListener(mQADListener);
        // other info
        mQADManager.updateQAdCommonInfo(TVKQAdCommons.makeQAdCommonInfo(mContext));
    }

    private void doOnAdEvent(int msg, int arg1, int arg2, String arg3, Object obj) {

    }

    /**
     * Completion moves the type to state 8 and notifies the listener once. A repeated completion
     * for a type already in state 8 is swallowed.
     */
    private void doOnAdComplete(int qAdType, int num) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        final int state = getAdStateWithType(adType);
        if (adType == -1) {
            return;
        }

        // The dirty check is made with state 6, not the recorded 8. For a pre-ad this drops the
        // completion when main content is in state 6, but lets it through when the player is in
        // state 7, because 6 is on the accepted list.
        if (isDirtyAdCallback(adType, 6)) {
            printAdStates();
            mPlayerState.print();
            return;
        }

        // A type 3 ad completing after the player reached state 7 is the engine's last task, so
        // the engine is released here.
        if (adType == 3 && mPlayerState.currentState() == 7) {
            releaseQADManager();
        }

        if (state == 8) {
            return;
        }

        // recordAdStatus always accepts state 8 when the holder exists, so in practice only an
        // unknown type suppresses the notification.
        if (recordAdStatus(adType, 8)) {
            if (mListener != null) {
                mListener.onAdPlayComplete(adType, num);
            }
        }
    }

    /**
     * The download notice does not change the recorded ad state. It is only filtered as dirty
     * (state 8 is rejected while the player is in state 6 or 7) before reaching the listener.
     */
    private void doOnAdDownloaded(int qAdType) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (isDirtyAdCallback(adType, 8)) {
            printAdStates();
            mPlayerState.print();
            return;
        }

        if (mListener != null) {
            mListener.onAdDownloaded(adType);
        }
    }

    /**
     * Errors cancel the pre-ad timeout and close the engine's ad before the dirty check, so even a
     * dropped error stops playback. The listener then gets an AdPlayError built from the engine's
     * details.
     */
    private void doOnAdError(int qAdType, int errType, int errCode, QAdErrorInfo errInfo) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        // Only a pre-ad error cancels the pending timeout; without this, doOnAdTimeOut would fire
        // later and report a second error.
        synchronized (mHandlerLock) {
            if (mHandler != null && adType == 1) {
                mHandler.removeMessages(ID_INTER_WAIT_TIMEOUT);
            }
        }

        if (mQADManager != null) {
            mQADManager.closeAd(102);
        }

        // Uses state 9, which is accepted while the player is in state 7 but rejected while it is
        // in state 6.
        if (isDirtyAdCallback(adType, 9)) {
            printAdStates();
            mPlayerState.print();
            return;
        }

        // Same release rule as doOnAdComplete: after the player reaches state 7, a failure of type
        // 3 frees the engine.
        if (adType == 3 && mPlayerState.currentState() == 7) {
            releaseQADManager();
        }

        // Recording state 8 is always accepted for a known type, so this only returns early when
        // no holder matches.
        if (!recordAdStatus(adType, 8)) {
            return;
        }

        if (mListener != null) {
            ITVKAdCommons.AdPlayError playError = new ITVKAdCommons.AdPlayError();
            playError.adType = adType;
            playError.errType = errType;
            playError.errCode = errCode;
            playError.playTime = errInfo != null ? errInfo.getPlayTime() : 0L;
            // Error code 200 marks the error as meaning no ad was served; playTime falls back to 0
            // when errInfo is null.
            playError.noAd = errCode == 200;
            mListener.onAdPlayError(adType,
                    TVKQAdCommons.convertAdErrType(errType),
                    errCode, playError);
        }
    }

    /**
     * A pause only updates the record to state 7, which recordAdStatus always accepts. The
     * listener is not told.
     */
    private void doOnAdPause(int qAdType, int num) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (isDirtyAdCallback(adType, 5)) {
            printAdStates();
            mPlayerState.print();
            return;
        }

        recordAdStatus(adType, 7);
    }

    /**
     * Playing closes the engine's ad if the callback is dirty, cancels the pre-ad timeout, then
     * notifies the listener only when the move to state 6 is accepted.
     */
    private void doOnAdPlaying(int qAdType, int num) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        // A dirty playing callback means main content has already started, so the ad is closed
        // rather than merely ignored.
        if (isDirtyAdCallback(adType, 4)) {
            printAdStates();
            mPlayerState.print();
            if (mQADManager != null) {
                mQADManager.closeAd(102);
            }
            return;
        }

        synchronized (mHandlerLock) {
            if (mHandler != null && adType == 1) {
                mHandler.removeMessages(ID_INTER_WAIT_TIMEOUT);
            }
        }

        // For types 1 and 3 the state may only move forward: a holder at 5 accepts 6 and returns
        // true, but a second 6 returns false and the duplicate never reaches the listener.
        if (!recordAdStatus(adType, 6)) {
            return;
        }

        if (mListener != null) {
            mListener.onAdPlaying(adType, num);
        }
    }

    /**
     * Prepared follows the same pattern as playing, recording state 5. The listener receives a
     * null third argument.
     */
    private void doOnAdPrepared(int qAdType, long num) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (isDirtyAdCallback(adType, 3)) {
            printAdStates();
            mPlayerState.print();
            if (mQADManager != null) {
                mQADManager.closeAd(102);
            }
            return;
        }

        synchronized (mHandlerLock) {
            if (mHandler != null && adType == 1) {
                mHandler.removeMessages(ID_INTER_WAIT_TIMEOUT);
            }
        }

        if (!recordAdStatus(adType, 5)) {
            return;
        }

        if (mListener != null) {
            mListener.onAdPrepared(adType,
                    num, null);
        }
    }

    /**
     * Converts the engine's item list into an index-keyed map of string fields for the listener,
     * then records state 3.
     */
    private void doOnAdReceived(int qAdType, long num, List<QAdVideoItem> list) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (isDirtyAdCallback(adType, 2)) {
            printAdStates();
            mPlayerState.print();
            if (mQADManager != null) {
                mQADManager.closeAd(102);
            }
            return;
        }

        // Keys are list positions, and null items are skipped, so keys can have gaps: the list [a,
        // null, c] yields keys 0 and 2.
        HashMap<Integer, Object> videoList = new HashMap<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                QAdVideoItem item = list.get(i);
                if (item != null) {
                    HashMap<String, String> mItemMap = new HashMap<>();
                    mItemMap.put("format", String.valueOf(item.getEncodeFormat()));
                    mItemMap.put("vid", String.valueOf(item.getVid()));
                    mItemMap.put("duration", String.valueOf(item.getDuration()));
                    videoList.put(i, mItemMap);
                }
            }
        }

        // A rejected move, for example a holder already at 5 for type 1, suppresses the callback
        // even though the map was built.
        if (!recordAdStatus(adType, 3)) {
            return;
        }

        if (mListener != null) {
            mListener.onAdReceived(adType, num, videoList, null);
        }
    }

    /**
     * Request start records state 2 for the type. The return value of recordAdStatus is ignored,
     * so the listener is notified even when the move is rejected.
     */
    private void doOnAdRequestBegin(int qAdType, String requestId) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (isDirtyAdCallback(adType, 1)) {
            printAdStates();
            mPlayerState.print();
            if (mQADManager != null) {
                mQADManager.closeAd(102);
            }
            return;
        }

        recordAdStatus(TVKQAdCommons.convertAdType(qAdType), 2);
        if (mListener != null) {
            mListener.onAdRequest(adType, requestId,
                    null);
        }
    }

    /**
     * Runs when ID_INTER_WAIT_TIMEOUT fires. It closes the ad, marks type 1 finished and reports a
     * fixed error (type 1, errType 1, code 10000) with playTime 0.
     */
    private void doOnAdTimeOut() {
        if (mQADManager != null) {
            mQADManager.closeAd(102);
        }
        recordAdStatus(1, 8);
        if (mListener != null) {
            ITVKAdCommons.AdPlayError playError = new ITVKAdCommons.AdPlayError();
            playError.adType = 1;
            playError.errType = 1;
            playError.errCode = 10000;
            playError.noAd = false;
            playError.playTime = 0;
            mListener.onAdPlayError(1, 1,
                    10000, playError);
        }
    }

    /**
     * The skip is forwarded without touching the state records; the last argument is always 0.
     */
    private void doOnClickSkip(int qAdType, int playTime,
            boolean skipDirect, boolean isCopyRightForWarner) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (mListener != null) {
            mListener.onClickSkip(adType, playTime, skipDirect, isCopyRightForWarner, 0);
        }
    }

    private void doOnExitFullScreenClick(int qAdType) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (mListener != null) {
            mListener.onExitFullScreenClick(adType);
        }
    }

    /**
     * Finishing cancels the pre-ad timeout and closes the ad before the dirty check, as
     * doOnAdError does, but records no state before calling onFinishScrollAd.
     */
    private void doOnFinishAd(int qAdType) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        synchronized (mHandlerLock) {
            if (mHandler != null && adType == 1) {
                mHandler.removeMessages(ID_INTER_WAIT_TIMEOUT);
            }
        }

        if (mQADManager != null) {
            mQADManager.closeAd(102);
        }

        if (isDirtyAdCallback(adType, 9)) {
            printAdStates();
            mPlayerState.print();
            return;
        }

        if (mListener != null) {
            mListener.onFinishScrollAd(adType);
        }
    }

    private void doOnFullScreenClick(int qAdType) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (mListener != null) {
            mListener.onFullScreenClick(adType);
        }
    }

    private void doOnLandingViewClosed(int qAdType) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (mListener != null) {
            mListener.onLandingViewClosed(adType);
        }
    }

    private void doOnLandingViewWillPresent(int qAdType) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (mListener != null) {
            mListener.onLandingViewWillPresent(adType);
        }
    }

    private void doOnMidAdCountDown(int qAdType, long time, long adTime) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (mListener != null) {
            mListener.onAdCountDown(adType, time, adTime);
        }
    }

    private void doOnMidAdCountDownCompletion(int qAdType) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (mListener != null) {
            mListener.onAdCountDownComplete(adType);
        }
    }

    private void doOnMidAdCountDownStart(int qAdType, long time, long adTime) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (mListener != null) {
            mListener.onAdCountDownStart(adType, time, adTime);
        }
    }

    private void doOnPauseAdApplied(int qAdType) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (mListener != null) {
            mListener.onAdRequestPauseVideo(adType);
        }
    }

    /**
     * Runs on the thread that delivered the player event, not on the handler's looper. The local
     * state is updated first, and the raw event is then forwarded to the engine through
     * sendPlayerEvent.
     */
    private void doOnPlayerEvent(int eventId, int arg1, int arg2, String msg, Object obj) {
        switch (eventId) {
            case 10005: {
                handlePlayerOpen(obj);
                break;
            }
            case 10006: {
                handlePlayerCGIStart();
                break;
            }
            case 10007: {
                handlePlayerCGIED();
                break;
            }
            case 10102: {
                handlePlayerPrepared(obj);
                break;
            }
            case 10103: {
                handlePlayerPlaying();
                break;
            }
            case 10113: {
                handlePlayerComplete();
                break;
            }
            case 10100: {
                handlePlayerPrepareStart();
                break;
            }
            case 16000: {
                handlePlayerTiming((Long) obj);
                break;
            }
            case 10800: {
                handlePlayerDefinitionStart();
                break;
            }
            case 10802: {
                handlePlayerDefinitionDone();
                break;
            }
            case 10107: {
                handlePlayerStop();
                break;
            }
            case 10108: {
                handlePlayerError();
                break;
            }
            default: {
                break;
            }
        }

        // Runs after the handler above. For stop and error the engine has usually already been
        // released, so this forward finds no engine and does nothing; that is why those handlers
        // forward the event themselves first.
        sendPlayerEvent(eventId, arg1, arg2, msg, obj);
    }

    private void doOnResumeAdApplied(int qAdType) {
        int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (mListener != null) {
            mListener.onAdRequestResumeVideo(adType);
        }
    }

    private void doOnReturnClick(int qAdType, int num) {
        int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (mListener != null) {
            mListener.onReturnClick(adType, num);
        }
    }

    private void doOnSwitchScrollAd(int qAdType, int index, Object item, Object linkageView) {
        final int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (mListener != null) {
            mListener.onSwitchScrollAd(adType, index, item, linkageView);
        }
    }

    /**
     * No type check is made because volume changes carry no ad type.
     */
    private void doOnVolumeChange(float volume) {
        if (mListener != null) {
            mListener.onVolumeChange(volume);
        }
    }

    private void doOnWarnerTipClick(int qAdType) {
        int adType = TVKQAdCommons.convertAdType(qAdType);
        if (adType == -1) {
            return;
        }

        if (mListener != null) {
            mListener.onWarnerTipClick(adType);
        }
    }


    private void doSetEnableClick(boolean isEnabled) {
        if (mQADManager != null) {
            mQADManager.setEnableClick(isEnabled);
        }
    }

    private void doSetRealTimeStrategy(Map<String, Object> map) {
        if (mQADManager != null && map != null) {
            mQADManager.setRealTimeStrategy(map);
        }
    }

    private void doUpdateAdCommonInfo(QAdCommonInfo info) {
        if (info != null) {
            if (mQADManager != null) {
                mQADManager.setConfigInfo(info);
            }
        }
    }

    /**
     * Stores a non-null definition and pushes the stored copy to the engine. A null definition
     * changes nothing.
     */
    private void doUpdateDefinition(String definition) {
        if (definition != null) {
            if (mAdParams != null) {
                mAdParams.definition = definition;
            }
        }

        if (definition != null) {
            if (mQADManager != null && mAdParams != null) {
                mQADManager.updateDefinition(mAdParams.definition);
            }
        }
    }

    /**
     * The frame view comes from the video info's extra object and is pushed only when it is a
     * ViewGroup and an engine exists.
     */
    private void doUpdateFrameView(TVKPlayerVideoInfo videoInfo) {
        ViewGroup viewGroup = null;
        if (videoInfo != null && videoInfo.getExtraObject() != null
                && videoInfo.getExtraObject() instanceof ViewGroup) {
            viewGroup = (ViewGroup) videoInfo.getExtraObject();
        }
        if (mQADManager != null && mAdParams != null && viewGroup != null) {
            mQADManager.updateFrameAdViewGroup(viewGroup);
        }
    }

    private void doUpdateUserInfo(TVKUserInfo userInfo) {
        if (userInfo != null) {
            if (mAdParams != null) {
                mAdParams.userInfo = userInfo;
            }
        }

        if (mQADManager != null) {
            if (mAdParams != null && userInfo != null) {
                mQADManager.updateUserInfo(
                        TVKQAdCommons.convertUserInfo(mAdParams.userInfo));
            }
        }
    }

    /**
     * Stores the info, recomputes isPreloadRequest from its ad parameter map, then sends the
     * engine a converted copy carrying the stored skip-end time, duration and flow id.
     */
    private void doUpdateVideoInfo(TVKPlayerVideoInfo videoInfo) {
        if (videoInfo != null) {
            if (mAdParams != null) {
                mAdParams.videoInfo = videoInfo;
                isPreloadRequest = QAdUtils.isPreloadReq(videoInfo.getAdParamsMap());
            }
        }

        if (mQADManager != null) {
            if (mAdParams != null && videoInfo != null) {
                QAdVideoInfo qVideoInfo = TVKQAdCommons.convertVideoInfo(mAdParams.videoInfo);
                qVideoInfo.setSkipEndMilsec(mAdParams.skipEndMilsec);
                qVideoInfo.setVideoDuration(mAdParams.duration);
                qVideoInfo.setFlowId(mAdParams.flowId);
                mQADManager.updateVideoInfo(qVideoInfo);
            }
        }
    }

    /**
     * Only a positive duration overwrites the stored one, but the info is pushed again either way,
     * so 0 re-sends the previous duration.
     */
    private void doUpdateVideoInfoDuration(long duration) {
        if (duration > 0) {
            if (mAdParams != null) {
                mAdParams.duration = duration;
            }
        }

        if (mQADManager != null) {
            if (mAdParams != null && mAdParams.videoInfo != null) {
                QAdVideoInfo qVideoInfo = TVKQAdCommons.convertVideoInfo(mAdParams.videoInfo);
                qVideoInfo.setSkipEndMilsec(mAdParams.skipEndMilsec);
                qVideoInfo.setVideoDuration(mAdParams.duration);
                qVideoInfo.setFlowId(mAdParams.flowId);
                mQADManager.updateVideoInfo(qVideoInfo);
            }
        }
    }

    /**
     * Returns seconds: play types 3, 4 and 5 use the offline setting plus 1, the rest the online
     * setting plus 2. For example, an online setting of 5 gives 7, and handlePlayerCGIStart turns
     * that into a 7000 ms delay.
     */
    private long getAdRequestTimeout(int playType) {
        final long timeout;
        if (playType == 3 || playType == 4) {
            timeout = TVKMediaPlayerConfig.PlayerConfig.offline_get_ad_timeout_sec + 1L;
        } else if (playType == 5) {
            timeout = TVKMediaPlayerConfig.PlayerConfig.offline_get_ad_timeout_sec + 1L;
        } else {
            timeout = TVKMediaPlayerConfig.PlayerConfig.get_ad_timeout_sec + 2L;
        }
        return timeout;
    }

    /**
     * Types without a holder report state 1, the same value that getAdState returns when no engine
     * exists.
     */
    private int getAdStateWithType(int adType) {
        for (TVKQAdCommons.AdStateHolder adStateHolder : mAdStates) {
            if (adStateHolder.mAdType == adType) {
                return adStateHolder.mAdState;
            }
        }
        return 1;
    }

    /**
     * Only play type 3 with the proxy config flag set asks the download proxy for the recorded
     * duration; every other case returns 0.
     */
    private long getVideoDurationForOfflinePlay(TVKPlayerVideoInfo videoInfo, String definition) {
        if (3 != videoInfo.getPlayType()) {
            return 0l;
        }

        if (!TVKMediaPlayerConfig.PlayerConfig.qqlive_asset_player_use_proxy) {
            return 0l;
        }

        return TPDownloadProxyHelper.getRecordDuration(TVKAdManagerExKt.getVid(videoInfo), definition);
    }

    /**
     * Unpacks each message posted by internalMessage and calls the matching doOn* method on the
     * looper thread. Object-carrying ids were posted with hasObject set, so their msg.obj is
     * non-null here.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case ID_AD_RETURN_CLICK: {
                doOnReturnClick(msg.arg1, msg.arg2);
                break;
            }
            case ID_AD_FULL_SCREEN_CLICK: {
                doOnFullScreenClick(msg.arg1);
                break;
            }
            case ID_AD_EXIT_FULL_SCREEN: {
                doOnExitFullScreenClick(msg.arg1);
                break;
            }
            case ID_AD_WARNER_CLICK: {
                doOnWarnerTipClick(msg.arg1);
                break;
            }
            case ID_AD_LANDING_VIEW_SHOW: {
                doOnLandingViewWillPresent(msg.arg1);
                break;
            }
            case ID_AD_LANDING_VIEW_CLOSE: {
                doOnLandingViewClosed(msg.arg1);
                break;
            }
            case ID_AD_PAUSE_APPLIED: {
                doOnPauseAdApplied(msg.arg1);
                break;
            }
            case ID_AD_RESUME_APPLIED: {
                doOnResumeAdApplied(msg.arg1);
                break;
            }
            case ID_AD_REQUEST_START: {
                // The request id does not fit in an int arg, so both fields travel in the param
                // object.
                TVKQAdCommons.AdRequestParam requestParam = (TVKQAdCommons.AdRequestParam) msg.obj;
                doOnAdRequestBegin(requestParam.qAdType,
                        requestParam.requestId);
                break;
            }
            case ID_AD_PREPARED: {
                doOnAdPrepared(msg.arg1, msg.arg2);
                break;
            }
            case ID_AD_REQUEST_DONE: {
                // The cast is unchecked; the list is the one the engine passed to onAdReceived.
                doOnAdReceived(msg.arg1, msg.arg2, (List<QAdVideoItem>) msg.obj);
                break;
            }
            case ID_AD_PLAYING: {
                doOnAdPlaying(msg.arg1, msg.arg2);
                break;
            }
            case ID_AD_PAUSED: {
                doOnAdPause(msg.arg1, msg.arg2);
                break;
            }
            case ID_AD_COMPLETE: {
                doOnAdComplete(msg.arg1, msg.arg2);
                break;
            }
            case ID_AD_DOWNLOADED: {
                doOnAdDownloaded(msg.arg1);
                break;
            }
            case ID_AD_ERROR: {
                TVKQAdCommons.AdErrorParams errorParams =
                        (TVKQAdCommons.AdErrorParams) msg.obj;
                doOnAdError(errorParams.qAdType,
                        errorParams.errType,
                        errorParams.errCode,
                        errorParams.errInfo);
                break;
            }
            case ID_AD_CLICK_SKIP: {
                TVKQAdCommons.AdClickSkipParams adClickSkipParams =
                        (TVKQAdCommons.AdClickSkipParams) msg.obj;
                doOnClickSkip(adClickSkipParams.qAdType, adClickSkipParams.playTime,
                        adClickSkipParams.skipDirect, adClickSkipParams.isCopyRightForWarner);
                break;
            }
            case ID_AD_MID_COUNT_START: {
                doOnMidAdCountDownStart(((TVKQAdCommons.MidAdCountParams) msg.obj).qAdType,
                        ((TVKQAdCommons.MidAdCountParams) msg.obj).countDown,
                        ((TVKQAdCommons.MidAdCountParams) msg.obj).duration);
                break;
            }
            case ID_AD_MID_COUNT: {
                doOnMidAdCountDown(((TVKQAdCommons.MidAdCountParams) msg.obj).qAdType,
                        ((TVKQAdCommons.MidAdCountParams) msg.obj).countDown,
                        ((TVKQAdCommons.MidAdCountParams) msg.obj).duration);
                break;
            }
            case ID_AD_MID_COUNT_DONE: {
                doOnMidAdCountDownCompletion(msg.arg1);
                break;
            }
            case ID_AD_FINISH_AD: {
                doOnFinishAd(msg.arg1);
                break;
            }
            case ID_AD_SWITCH_SCROLL_AD: {
                TVKQAdCommons.AdSwitchScrollAdParams adSwitchScrollAdParams =
                        (TVKQAdCommons.AdSwitchScrollAdParams) msg.obj;
                doOnSwitchScrollAd(adSwitchScrollAdParams.qAdType,
                        adSwitchScrollAdParams.index,
                        adSwitchScrollAdParams.item,
                        adSwitchScrollAdParams.linkageView);
                break;
            }
            case ID_AD_EVENT: {
                TVKQAdCommons.AdEventParams adEventParams =
                        (TVKQAdCommons.AdEventParams) msg.obj;
                doOnAdEvent(adEventParams.msg,
                        adEventParams.arg1,
                        adEventParams.arg2,
                        adEventParams.arg3,
                        adEventParams.obj);
                break;
            }
            case ID_AD_VOLUME_CHANGE: {
                // Unboxes the Float that onVolumeChange stored as the message object.
                doOnVolumeChange((Float) msg.obj);
                break;
            }
            // Reached only through the delayed post from handlePlayerCGIStart.
            case ID_INTER_WAIT_TIMEOUT: {
                doOnAdTimeOut();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Records state 3 after the request finishes, unless the player has already reached state 7.
     */
    private void handlePlayerCGIED() {
        if (mPlayerState.currentState() == 7) {
            return;
        }

        recordPlayerStatus(3, 0, false);
    }

    /**
     * Records state 2 and, unless a definition switch is in progress, arms the pre-ad timeout.
     */
    private void handlePlayerCGIStart() {
        if (mPlayerState.currentState() == 7) {
            return;
        }

        recordPlayerStatus(2, 0, false);

        if (!mPlayerState.isSwitchDefinition()) {
            long timeout = getAdRequestTimeout(
                    mAdParams.videoInfo != null ? mAdParams.videoInfo.getPlayType() : 0);
            // removePrevious is true, so a second request start restarts the timer instead of
            // leaving two timeouts pending.
            internalMessage(ID_INTER_WAIT_TIMEOUT, 0, 0, null, false, true, timeout * 1000L);
        }
    }

    /**
     * Completion moves the player to state 7 without releasing anything. Later pre-ad callbacks
     * are then limited to states 6, 7 and 9, and later stop or error events return early.
     */
    private void handlePlayerComplete() {
        recordPlayerStatus(7, 0, false);
    }


    /**
     * Clears the definition-switch flag set by handlePlayerDefinitionStart; while it is set,
     * timeouts are not armed and some events are not forwarded.
     */
    private void handlePlayerDefinitionDone() {
        mPlayerState.record(false);
    }

    private void handlePlayerDefinitionStart() {
        mPlayerState.record(true);
    }

    /**
     * After a player error: the state is marked 7, the ad is closed, the error is forwarded to the
     * engine, and then the engine is released. The forward must come before the release, because
     * the later forward in doOnPlayerEvent finds no engine.
     */
    private void handlePlayerError() {
        // ignore released state
        if (mPlayerState.currentState() == 7) {
            return;
        }

        if (mQADManager == null) {
            return;
        }

        recordPlayerStatus(7, 0, false);

        // stop(stop ad)
        mQADManager.closeAd(102);

        // release
        sendPlayerEvent(10108, 0, 0, null, null);
        releaseQADManager();
    }

    /**
     * An empty or null flow id is stored as "", so doUpdateVideoInfo never passes a null flow id.
     */
    private void handlePlayerFlowId(String flowId) {
        if (TextUtils.isEmpty(flowId)) {
            flowId = "";
        }

        if (mAdParams != null) {
            mAdParams.flowId = flowId;
        }
    }

    private void handlePlayerOpen(Object obj) {
        handlePlayerOpenNormal(obj);
    }

    /**
     * Order matters: params are cleared and the engine is created before the new values are copied
     * and pushed, and all three ad holders are reset to 1 so a new video starts without stale
     * states.
     */
    private void handlePlayerOpenNormal(Object obj) {
        // clean the ad params
        mAdParams.clean();

        // create manager
        createQADManager();

        // clean the flag
        recordAdStatus(1, 1);
        recordAdStatus(2, 1);
        recordAdStatus(3, 1);

        if (obj != null) {
            // The event object is cast to EventPlaybackInfo without a type check. The definition
            // is taken from its vid field, the skip-end time from durationMs, and the flow id from
            // cid.
            mAdParams.videoInfo = ((EventPlaybackInfo) obj).playerVideoInfo;
            mAdParams.userInfo = ((EventPlaybackInfo) obj).userInfo;
            mAdParams.definition = ((EventPlaybackInfo) obj).vid;
            mAdParams.skipEndMilsec = ((EventPlaybackInfo) obj).durationMs;

            handlePlayerFlowId(((EventPlaybackInfo) obj).cid);
        }

        // duration
        if (mAdParams.videoInfo != null && mAdParams.videoInfo.getPlayType() == 3) {
            // Only offline play type 3 gets its duration here; for other types the duration waits
            // for handlePlayerPrepared.
            mAdParams.duration = getVideoDurationForOfflinePlay(mAdParams.videoInfo,
                    mAdParams.definition);
        }

        // Pushes each stored value to the engine; each doUpdate call skips values that are null.
        doUpdateVideoInfo(mAdParams.videoInfo);
        doUpdateUserInfo(mAdParams.userInfo);
        doUpdateDefinition(mAdParams.definition);
        doUpdateFrameView(mAdParams.videoInfo);

        // 放在最后
        doUpdateAdCommonInfo(TVKQAdCommons.makeQAdCommonInfo(mContext));

        // clean is true, so the player record is wiped before state 1 and position 0 are written.
        recordPlayerStatus(1, 0, true);
    }

    /**
     * Once main content plays, any pre-ad that is still current, or any ad of another type that
     * the engine reports in state 6, is closed.
     */
    private void handlePlayerPlaying() {
        if (mPlayerState.currentState() == 7) {
            return;
        }

        recordPlayerStatus(6, 0, false);
        if (mQADManager == null) {
            return;
        }

        // The engine's live status is used instead of mAdStates, so an ad the local record missed
        // is still caught.
        QAdStatus adStatus = mQADManager.getAdStatus();
        int adType = TVKQAdCommons.convertAdType(adStatus.getAdType());
        int state = TVKQAdCommons.convertAdState(adStatus.getQAdPlayerStatus());
        if (adType == 1) {
            mQADManager.closeAd(102);
        } else if (state == 6) {
            mQADManager.closeAd(102);
        }
    }

    private void handlePlayerPrepareStart() {
        if (mPlayerState.currentState() == 7) {
            return;
        }

        recordPlayerStatus(4, 0, false);
    }

    /**
     * Records state 5 and, when the event carries an EventDurationHolder, takes its duration
     * before re-pushing the video info.
     */
    private void handlePlayerPrepared(Object obj) {
        // adjust duration
        if (mPlayerState.currentState() == 7) {
            return;
        }

        recordPlayerStatus(5, 0, false);

        if (obj instanceof EventDurationHolder) {
            mAdParams.duration = ((EventDurationHolder) obj).duration;
        }

        doUpdateVideoInfoDuration(mAdParams.duration);
    }

    /**
     * During a definition switch the stop goes to an empty handler, so the engine survives the
     * switch.
     */
    private void handlePlayerStop() {
        if (mPlayerState.isSwitchDefinition()) {
            handlePlayerStopWithDefinitionSwitch();
        } else {
            handlePlayerStopNormal();
        }
    }

    /**
     * A normal stop marks the player 7, closes the ad with reason 1, forwards the stop and
     * releases the engine, in that order.
     */
    private void handlePlayerStopNormal() {
        // ignore released state
        if (mPlayerState.currentState() == 7) {
            return;
        }

        // ignore stop of a preload request once the player is prepared
        if (isPreloadRequest && mPlayerState.currentState() == 5) {
            // Once the player has reached state 5, a stop for a preload request leaves the engine
            // running.
            return;
        }

        if (mQADManager == null) {
            return;
        }

        // The state is written before closeAd so that callbacks raised by the close are judged
        // against state 7.
        recordPlayerStatus(7, 0, false);

        // stop(normal)
        mQADManager.closeAd(1);

        // release
        sendPlayerEvent(10107, 0, 0, null, null);
        releaseQADManager();
    }

    private void handlePlayerStopWithDefinitionSwitch() {

    }

    /**
     * Keeps the current state and updates only the position that onGetPlayerPosition reports.
     */
    private void handlePlayerTiming(long num) {
        recordPlayerStatus(mPlayerState.currentState(), num, false);
    }

    /**
     * Builds the state records, with the player at state 0 and position 0 and every ad type at 1,
     * then creates the handler on the given looper.
     */
    private void initParams(Context context, ITVKVideoViewBase playerView,
            AttachmentMatch linker, Looper mainLooper) {
        mView = playerView;
        mContext = context;
        mListener = linker;
        mAdParams = new TVKQAdCommons.AdParams();
        mQADListener = new QAdListener();
        mPlayerState = new TVKQAdCommons.PlayerStates();
        mPlayerState.record(0);
        mPlayerState.record(0L);
        mAdStates = new TVKQAdCommons.AdStateHolder[3];
        mAdStates[0] = new TVKQAdCommons.AdStateHolder(1, 1);
        mAdStates[1] = new TVKQAdCommons.AdStateHolder(2, 1);
        mAdStates[2] = new TVKQAdCommons.AdStateHolder(3, 1);
        createHandler(mainLooper);
    }

    /**
     * Posts one message to the handler under the lock. Calls after release are dropped, as is an
     * object-carrying message whose object is null. removePrevious first clears queued messages
     * with the same what, and delay is in milliseconds.
     */
    private void internalMessage(int msg, int arg1, int arg2,
            Object obj, boolean hasObject, boolean removePrevious, long delay) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                return;
            }

            // 必要条件
            if (hasObject && obj == null) {
                // This guard lets a null list or error object drop the callback before
                // handleMessage could dereference it.
                return;
            }

            if (removePrevious) {
                mHandler.removeMessages(msg);
            }

            final Message message = mHandler.obtainMessage();
            message.what = msg;
            message.arg1 = arg1;
            message.arg2 = arg2;
            message.obj = obj;
            // A delay of 0 queues the message at the current time, behind messages already
            // waiting.
            mHandler.sendMessageDelayed(message, delay);
        }
    }

    /**
     * Only ad type 1 is filtered; callbacks for types 2 and 3 are never considered dirty.
     */
    private boolean isDirtyAdCallback(int adType, int adState) {
        if (adType == 1) {
            // only pre-ad callbacks are checked
            return isDirtyPreAdCallback(adState);
        }
        return false;
    }

    /**
     * With the player in state 6 every pre-ad callback is rejected. In state 7 only states 6, 7
     * and 9 pass; in any other state all pass. Example: a prepared callback (3) after the player
     * reached 7 is dirty.
     */
    private boolean isDirtyPreAdCallback(int adState) {
        if (mPlayerState.currentState() == 6) {
            // 正片已开始播放，前贴回调均无效
            return true;
        } else if (mPlayerState.currentState() == 7) {
            // 播放已结束，只接受结束类回调
            return adState != 6
                    && adState != 9
                    && adState != 7;
        } else {
            return false;
        }
    }

    /**
     * An ad counts as running when it is in state 6 or 7, when it is a pre-ad in state 4, or when
     * it is a preload pre-ad in state 5; a null status counts as not running.
     */
    public static boolean isRunning(QAdStatus adStatus) {
        if (adStatus == null) {
            return false;
        }

        final int adType = TVKQAdCommons.convertAdType(adStatus.getAdType());
        final int adState = TVKQAdCommons.convertAdState(adStatus.getQAdPlayerStatus());

        boolean preStarting =
                adState == 4 && adType == 1;
        boolean preloading =
                adStatus.isPreload() && adState == 5 && adType == 1;

        if (adState == 6 || adState == 7) {
            return true;
        } else if (preStarting || preloading) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps message codes to readable labels; unknown codes fall back to a label carrying the
     * numeric id.
     */
    private String messageToCommand(int msg) {
        switch (msg) {
            case ID_AD_PREPARED:
                return "[ad] -> prepared";
            case ID_AD_REQUEST_START:
                return "[ad] -> cgi start";
            case ID_AD_REQUEST_DONE:
                return "[ad] -> cgi end";
            case ID_AD_ERROR:
                return "[ad] -> error";
            case ID_AD_CLICK_SKIP:
                return "[ad] -> click skip";
            case ID_AD_COMPLETE:
                return "[ad] -> complete";
            case ID_AD_DOWNLOADED:
                return "[ad] -> downloaded";
            case ID_AD_RETURN_CLICK:
                return "[ad] -> return click";
            case ID_AD_FULL_SCREEN_CLICK:
                return "[ad] -> full screen";
            case ID_AD_EXIT_FULL_SCREEN:
                return "[ad] -> exit full screen";
            case ID_AD_WARNER_CLICK:
                return "[ad] -> warner tip click";
            case ID_AD_LANDING_VIEW_SHOW:
                return "[ad] -> landing view show";
            case ID_AD_LANDING_VIEW_CLOSE:
                return "[ad] -> landing close";
            case ID_AD_PAUSE_APPLIED:
                return "[ad] -> pause applied";
            case ID_AD_RESUME_APPLIED:
                return "[ad] -> resume applied";
            case ID_AD_MID_COUNT_START:
                return "[ad] -> mid count start";
            case ID_AD_MID_COUNT:
                return "[ad] -> mid counting";
            case ID_AD_MID_COUNT_DONE:
                return "[ad] -> mid count done";
            case ID_AD_SWITCH_SCROLL_AD:
                return "[ad] -> switch scroll";
            case ID_AD_FINISH_AD:
                return "[ad] -> finish scroll";
            case ID_AD_EVENT:
                return "[ad] -> event";
            case ID_INTER_WAIT_TIMEOUT:
                return "[inner] -> wait pre timeout";
            default:
                return "command unknown, id:" + msg;
        }
    }

    private void printAdStates() {
        if (mAdStates != null) {
            for (int i = 0; i < mAdStates.length; i++) {
                mAdStates[i].toString();
            }
        }
    }

    /**
     * Updates the holder for the type and reports whether the new state was accepted. States 1, 7
     * and 8 are always accepted, as is any move away from 7 and any state for type 2. Otherwise
     * the state must increase: a holder at 3 accepts 5, but rejects 2 and a repeated 3.
     */
    private boolean recordAdStatus(int adType, int state) {
        TVKQAdCommons.AdStateHolder adStateHolder = null;
        for (TVKQAdCommons.AdStateHolder adState : mAdStates) {

            if (adState.mAdType == adType) {
                adStateHolder = adState;
            }
        }

        if (adStateHolder == null) {
            return false;
        }

        // These cases allow a reset (1), a pause (7), a finish (8), or leaving a pause, even
        // though each can move the state backwards.
        boolean valid = state == 8
                || state == 1
                || state == 7
                || adStateHolder.mAdState == 7;
        if (valid) {
            adStateHolder.mAdState = state;
            return true;
        }

        // Type 2 skips the forward-only rule, so its state can move in any direction.
        if (adType == 2) {
            adStateHolder.mAdState = state;
            return true;
        }

        // Equal is rejected as well as lower, so duplicate callbacks return false and callers skip
        // their listener notification.
        if (adStateHolder.mAdState > state) {
            return false;
        } else if (adStateHolder.mAdState == state) {
            return false;
        } else {
            adStateHolder.mAdState = state;
            printAdStates();
            return true;
        }
    }

    /**
     * Writes state and position together; clean wipes the record first, which only the open
     * handler requests.
     */
    private void recordPlayerStatus(int state, long position, boolean clean) {
        if (clean) {
            mPlayerState.clean();
        }

        mPlayerState.record(state);
        mPlayerState.record(position);
    }

    /**
     * Clears every queued and delayed message, including a pending timeout, before dropping the
     * handler, so nothing posted earlier reaches handleMessage.
     */
    private void releaseHandler() {
        synchronized (mHandlerLock) {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        }
    }

    /**
     * Synchronized on this instance, separately from mHandlerLock. The ad is closed and the
     * listener detached before the reference is dropped, so the old engine can no longer post
     * callbacks here.
     */
    private synchronized void releaseQADManager() {
        if (mQADManager != null) {
            mQADManager.closeAd(102);
            mQADManager.setQAdMgrListener(null);
            mQADManager = null;
        }
    }

    /**
     * Translates a player event id into an engine event with convertEvent, where 0 means the
     * engine does not take it. Some events are then suppressed or supplemented before forwarding.
     */
    private void sendPlayerEvent(int eventId, int arg1, int arg2, String msg, Object obj) {
        int state = TVKQAdCommons.convertEvent(eventId);
        // An event mapped to 1 whose EventFlagHolder says play is disabled is forwarded as 3
        // instead.
        if (state == 1 && obj instanceof EventFlagHolder) {
            final boolean playEnabled = ((EventFlagHolder) obj).enabled;
            if (!playEnabled) {
                state = 3;
            }
        }

        // Event 10104 is dropped entirely when the video's playmode config is "gaotie_LAN".
        if (eventId == 10104) {
            if (mAdParams.videoInfo != null) {
                final String playMode = mAdParams.videoInfo
                        .getConfigMapValue("playmode", "");
                if ("gaotie_LAN".equals(playMode)) {
                    return;
                }
            }
        }

        final boolean isAlive = state != 0;
        // During a definition switch, events 10200, 10201 and 10107 are kept from the engine.
        final boolean isSwitchDefinition =
                (eventId == 10200
                        || eventId == 10201
                        || eventId == 10107)
                        && mPlayerState.isSwitchDefinition();
        if (!isAlive || isSwitchDefinition) {
            return;
        }

        if (mQADManager != null) {
            mQADManager.onPlayerEvent(state, arg1, arg2, msg, obj);
            // Event 10104 is followed by a second engine event 9 carrying the same object.
            if (eventId == 10104) {
                mQADManager.onPlayerEvent(9, 0, 0, "", obj);
            }
        }
    }

    /**
     * Converts the caller's reason code before closing; without an engine the call does nothing.
     */
    @Override
    public void closeAd(int reason) {
        if (mQADManager != null) {
            mQADManager.closeAd(TVKQAdCommons.convertCloseReason(reason));
        }
    }

    /**
     * Reads the live state from the engine. Without an engine it also resets all three holders to
     * 1, and both the no-engine and no-status cases return 1.
     */
    @Override
    public int getAdState() {
        int adState = 1;
        if (mQADManager == null) {
            recordAdStatus(1, 1);
            recordAdStatus(2, 1);
            recordAdStatus(3, 1);
            return adState;
        }

        QAdStatus adStatus = mQADManager.getAdStatus();
        if (adStatus == null) {
            return adState;
        }
        adState = TVKQAdCommons.convertAdState(adStatus.getQAdPlayerStatus());

        return adState;
    }

    /**
     * Returns the engine's raw status object, or null without an engine.
     */
    @Override
    public Object getAdStatus() {
        Object object = mQADManager == null ? null : mQADManager.getAdStatus();
        return object;
    }

    /**
     * Returns -1 when there is no engine or no status, which matches the conversion's value for
     * unknown types.
     */
    @Override
    public int getAdType() {
        int adType = -1;
        if (mQADManager == null) {
            return adType;
        }

        QAdStatus adStatus = mQADManager.getAdStatus();
        if (adStatus == null) {
            return adType;
        }

        adType = TVKQAdCommons.convertAdType(adStatus.getAdType());
        return adType;
    }

    @Override
    public long getCurrentPosition() {
        return mQADManager == null ? 0 : mQADManager.getAdCurrentPosition();
    }

    /**
     * Uses the local record for the type: -1000 for no engine or state 1 or 8, 0 for states 2 to 5
     * and unknown states, and the engine's remaining time only for states 6 and 7.
     */
    @Override
    public long getRemainTime(int adType) {
        if (mQADManager == null) {
            return -1000L;
        }

        int adState = getAdStateWithType(adType);
        if (adState == 1
                || adState == 8) {
            return -1000L;
        } else if (adState == 2
                || adState == 3
                || adState == 4
                || adState == 5) {
            return 0L;
        } else if (adState == 6
                || adState == 7) {
            return mQADManager.getRemainTime();
        } else {
            return 0L;
        }
    }

    /**
     * Judged by the engine's live state, not the local record: paused means converted state 7.
     */
    @Override
    public boolean isPaused() {
        if (mQADManager == null) {
            return false;
        }

        QAdStatus adStatus = mQADManager.getAdStatus();
        if (adStatus == null) {
            return false;
        }

        return TVKQAdCommons.convertAdState(adStatus.getQAdPlayerStatus()) == 7;
    }

    /**
     * Playing means converted state 6 in the engine's live status.
     */
    @Override
    public boolean isPlaying() {
        if (mQADManager == null) {
            return false;
        }

        QAdStatus adStatus = mQADManager.getAdStatus();
        if (adStatus == null) {
            return false;
        }

        return TVKQAdCommons.convertAdState(adStatus.getQAdPlayerStatus()) == 6;
    }

    /**
     * Entry point for events from the player's event sender, which only arrive after onLoad has
     * registered this instance.
     */
    @Override
    public void onEvent(int eventId, int arg1, int arg2, String msg, Object obj) {
        doOnPlayerEvent(eventId, arg1, arg2, msg, obj);
    }

    /**
     * Returns false without an engine, so the key falls through to the player.
     */
    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        return mQADManager != null && mQADManager.onKeyEvent(keyEvent);
    }

    /**
     * Must run before playback for player events to reach onEvent; onUnload undoes it.
     */
    @Override
    public void onLoad() {
        mTVKContext.getEventSender().addListener(this);
    }

    /**
     * Type 3 merges non-empty ad request parameters into the stored video info and re-pushes it.
     * Type 4 toggles click handling and type 5 passes a strategy map; other types are ignored.
     */
    @Override
    public void onRealTimeInfoChange(int type, Object data) {
        if (type == 3) {
            // 追加广告请求参数
            if (data instanceof Map && ((Map) data).size() > 0) {
                if (mAdParams.videoInfo != null) {
                    mAdParams.videoInfo.addAdRequestParamMap((Map<String, String>) data);
                    doUpdateVideoInfo(mAdParams.videoInfo);
                }
            }
        } else if (type == 4) {
            if (data instanceof Boolean) {
                doSetEnableClick((Boolean) data);
            }
        } else if (type == 5) {
            if (data instanceof Map) {
                doSetRealTimeStrategy((Map<String, Object>) data);
            }
        }
    }

    /**
     * Returns false without an engine, so the touch is left to the caller.
     */
    @Override
    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        return mQADManager != null && mQADManager.onTouchEvent(view, motionEvent);
    }

    @Override
    public void onUnload() {
        mTVKContext.getEventSender().removeListener(this);
    }

    /**
     * Reports false when there is no engine to pause.
     */
    @Override
    public boolean pauseAd() {
        return mQADManager == null ? false : mQADManager.pauseAd();
    }

    /**
     * The handler is released first so that no queued callback runs against the engine after it is
     * dropped; the params and player state are then cleared.
     */
    @Override
    public void release() {
        releaseHandler();
        releaseQADManager();
        mAdParams.clean();
        mPlayerState.clean();
        mView = null;
    }

    @Override
    public void reset() {

    }

    /**
     * Forwarded only while an engine exists; the value is not stored, so a later engine does not
     * inherit it.
     */
    @Override
    public void setAudioGainRatio(float volGain) {
        if (mQADManager != null) {
            mQADManager.setAudioGainRatio(volGain);
        }
    }

    @Override
    public void setOutputMute(boolean muted) {
        if (mQADManager != null) {
            mQADManager.setOutputMute(muted);
        }
    }

    /**
     * With no engine this returns true, because the short-circuit treats the absence of an ad as a
     * successful skip.
     */
    @Override
    public boolean skipAd() {
        return mQADManager == null || mQADManager.skipAd(TVKQAdCommons.convertSkipReason(2));
    }

    /**
     * Syncs the local record with the engine's live state, then starts the ad when the recorded
     * state is 5 or 7. A state of 6 is reported as already started, and any other state, or a
     * failed engine start, reports started as false.
     */
    @Override
    public ITVKAdCommons.AdStartResult startAd() {
        ITVKAdCommons.AdStartResult result = new ITVKAdCommons.AdStartResult();

        if (mQADManager == null) {
            result.adType = -1;
            result.started = false;
            return result;
        }

        QAdStatus adStatus = mQADManager.getAdStatus();
        if (adStatus == null) {
            result.adType = -1;
            result.started = false;
            return result;
        }

        if (TVKQAdCommons.convertAdType(adStatus.getAdType()) == -1) {
            result.adType = -1;
            result.started = false;
            return result;
        }

        // The sync goes through recordAdStatus, so for types 1 and 3 a live state lower than the
        // recorded one is ignored and the recorded one decides below.
        recordAdStatus(TVKQAdCommons.convertAdType(adStatus.getAdType()),
                TVKQAdCommons.convertAdState(adStatus.getQAdPlayerStatus()));
        int adType = TVKQAdCommons.convertAdType(adStatus.getAdType());
        int adState = getAdStateWithType(TVKQAdCommons.convertAdType(adStatus.getAdType()));
        if (adState == 6) {
            // already playing
            result.adType = adType;
            result.started = true;
            return result;
        }

        boolean canStart =
                adState == 5
                        || adState == 6
                        || adState == 7;

        if (!canStart) {
            result.adType = adType;
            result.started = false;
            return result;
        } else {
            boolean started = mQADManager.startAd();
            if (!started) {
                result.adType = adType;
                result.started = false;
                return result;
            } else {
                result.adType = adType;
                result.started = true;
                return result;
            }
        }
    }

    @Override
    public void updateDefinition(String definition) {
        doUpdateDefinition(definition);
    }

    /**
     * Stores the view even without an engine, so createQADManager can use it on the next open; a
     * null view clears the engine's reference.
     */
    @Override
    public void updatePlayerView(ITVKVideoViewBase playerView) {
        mView = playerView;
        if (playerView == null && mQADManager != null) {
            mQADManager.updatePlayerView(null);
            return;
        }
        if (mQADManager != null) {
            mQADManager.updatePlayerView((ViewGroup) playerView);
        }
    }

    /**
     * Same logic as doUpdateUserInfo, exposed for callers outside the handler path.
     */
    @Override
    public void updateUserInfo(TVKUserInfo userInfo) {
        if (userInfo != null) {
            if (mAdParams != null) {
                mAdParams.userInfo = userInfo;
            }
        }

        if (mQADManager != null) {
            if (mAdParams != null && userInfo != null) {
                mQADManager.updateUserInfo(
                        TVKQAdCommons.convertUserInfo(mAdParams.userInfo));
            }
        }
    }

    /**
     * Delivers every posted message to the outer handleMessage on the looper given at
     * construction.
     */
    public class EventHandler extends Handler {

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            TVKAdManager.this.handleMessage(msg);
        }
    }

}
