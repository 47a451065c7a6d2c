/*
 * Routes player events to in-video advertising: one QAdFrameAdManager, created in the constructor,
 * lasts for the whole object, while video ads use at most one QAdBaseVideoImpl at a time
 * (pre-roll, mid-roll or post-roll). The update methods cache user, video, definition, common info
 * and view, and push each value to the frame manager and to any current video impl. onEvent hands
 * every event to the frame manager first, then maps some action codes to creating an impl, marking
 * completion or releasing. Each new impl gets the cached state, the app listener and this manager
 * as finish listener before loadAd. onVideoAdFinish and release empty the slot so a later event
 * can create the next impl.
 */
package com.tencent.ads.tvkbridge;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.ads.service.AdDebug;
import com.tencent.ads.tvkbridge.data.QAdCommonInfo;
import com.tencent.ads.tvkbridge.data.QAdStatus;
import com.tencent.ads.tvkbridge.data.QAdUserInfo;
import com.tencent.ads.tvkbridge.data.QAdVideoInfo;
import com.tencent.ads.tvkbridge.videoad.QAdFrameAdManager;
import com.tencent.ads.tvkbridge.videoad.breakAd.QAdBreakTimeInfo;
import com.tencent.ads.tvkbridge.videoad.impl.QAdBaseVideoImpl;
import com.tencent.ads.tvkbridge.videoad.impl.QAdMidVideoImpl;
import com.tencent.ads.tvkbridge.videoad.impl.QAdPostVideoImpl;
import com.tencent.ads.tvkbridge.videoad.impl.QAdPreVideoImpl;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.qqlive.tvkplayer.context.TVKContext;

import java.util.Map;

public class QAdManager
        implements QAdBaseVideoImpl.IVideoAdFinishListener {
    private static final String TAG = QAdManager.class.getSimpleName();

    /**
     * Fields are volatile and most mutators are synchronized; the unsynchronized getters copy
     * mQAdBaseVideoImpl into a local first, so a concurrent release cannot null it between the
     * check and the call.
     */
    private volatile Context                mContext;
    private          long                   mPreloadAdTimeout;
    /**
     * Window in ms before the end (after skipEndMilsec) in which a post-roll ad is requested:
     * 4000, or 30000 when AdDebug.debugPostRollAd is set.
     */
    private          long                   mGetPostRollAdTime;
    private volatile QAdVideoInfo           mQAdVideoInfo;
    private volatile String                 mDefinition;
    private volatile QAdUserInfo            mQAdUserInfo;
    private volatile QAdCommonInfo          mQAdCommonInfo;
    private volatile IQAdMgrListener        mQAdMgrListener;
    private volatile ViewGroup              mDisplayView;
    private volatile TVKContext             mTVKContext;

    private volatile QAdFrameAdManager      mQAdFrameAgManager;
    private volatile QAdBaseVideoImpl       mQAdBaseVideoImpl;

    private volatile boolean                mHasPreloadDataOfPreVideoAd = false;
    /**
     * Reset by updateVideoInfo; set by handleVideoComplete or when a post-roll impl is created, so
     * each video gets at most one post-roll impl.
     */
    private volatile boolean                mHasHandledPostVideoAd      = false;
    /**
     * Kept so an impl created later starts with the last mute state requested.
     */
    private volatile boolean                mIsOutputMute               = false;

    public int getPlayerCountMode() {
        return 1;
    }

    public QAdManager(@NonNull TVKContext tvkContext, ViewGroup displayView) {
        mTVKContext = tvkContext;

        Context context = mTVKContext.getContext();
        // The application context is stored; if the TVKContext has none, mContext stays null until
        // updateContext or updatePlayerView supplies one, and isParamsValid rejects ad events
        // until then.
        mContext = context != null ? context.getApplicationContext() : null;

        mDisplayView = displayView;

        // 默认是120s
        mPreloadAdTimeout      = 120000L;
        mQAdFrameAgManager     = new QAdFrameAdManager(mContext);
        mQAdFrameAgManager.updateFrameAdViewGroup(mDisplayView);

        SLog.i_file(TAG, "create QAdManager, mPreloadAdTimeout = " + mPreloadAdTimeout
                + ", mContext = " + mContext + ", mDisplayView = " + mDisplayView);

        // 调试后贴广告时使用更长的获取时间
        if (AdDebug.debugPostRollAd) {
            mGetPostRollAdTime  = 30000L;
        } else {
            mGetPostRollAdTime  = 4000L;
        }
    }

    public QAdStatus getAdStatus() {
        QAdBaseVideoImpl videoImpl = mQAdBaseVideoImpl;
        if (videoImpl != null) {
            return videoImpl.getAdStatus();
        }
        // With no active video ad a freshly constructed QAdStatus is returned rather than null.
        return new QAdStatus();
    }

    public long getAdCurrentPosition() {
        QAdBaseVideoImpl videoImpl = mQAdBaseVideoImpl;
        if (videoImpl != null) {
            return videoImpl.getAdCurrentPosition();
        }
        return -1L;
    }

    public long getRemainTime() {
        QAdBaseVideoImpl videoImpl = mQAdBaseVideoImpl;
        if (videoImpl != null) {
            return videoImpl.getRemainTime();
        }
        return -1L;
    }

    public boolean isContinuePlaying() {
        QAdBaseVideoImpl videoImpl = mQAdBaseVideoImpl;
        if (videoImpl != null) {
            return videoImpl.isContinuePlaying();
        }
        return false;
    }

    public void setEnableClick(boolean enable) {
        QAdBaseVideoImpl videoImpl = mQAdBaseVideoImpl;
        if (videoImpl != null) {
            videoImpl.setEnableClick(enable);
        }
    }

    public void setAudioGainRatio(float ratio) {
        QAdBaseVideoImpl videoImpl = mQAdBaseVideoImpl;
        if (videoImpl != null) {
            videoImpl.setAudioGainRatio(ratio);
        }
    }

    public void setRealTimeStrategy(Map<String, Object> strategyInfoMap) {
        QAdBaseVideoImpl videoImpl = mQAdBaseVideoImpl;
        if (videoImpl != null) {
            videoImpl.setRealTimeStrategy(strategyInfoMap);
        }
    }

    public void setConfigInfo(QAdCommonInfo configInfo) {
    }

    /**
     * Unlike the constructor, the given context is stored as is, not its application context; null
     * is ignored.
     */
    public synchronized void updateContext(Context context) {
        if (null != context) {
            mContext = context;
        }
    }

    public synchronized void setQAdMgrListener(IQAdMgrListener listener) {
        mQAdMgrListener = listener;
        mQAdFrameAgManager.setQAdMgrListener(mQAdMgrListener);
    }

    public synchronized void updateDefinition(String definition) {
        mDefinition = definition;

        mQAdFrameAgManager.updateDefinition(definition);

        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.updateDefinition(definition);
        }
    }

    public synchronized void updateFrameAdViewGroup(ViewGroup viewGroup) {
        mQAdFrameAgManager.updateFrameAdViewGroup(viewGroup);
    }

    public synchronized void updateQAdCommonInfo(QAdCommonInfo commonInfo) {
        mQAdCommonInfo = commonInfo;

        mQAdFrameAgManager.updateQAdCommonInfo(mQAdCommonInfo);

        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.updateQAdCommonInfo(mQAdCommonInfo);
        }
    }

    /**
     * A null view is ignored. The view's context is used only when no context was set before.
     */
    public synchronized void updatePlayerView(ViewGroup viewGroup) {
        if (null == viewGroup) {
            return;
        }
        mDisplayView = viewGroup;
        updateFrameAdViewGroup(mDisplayView);
        if (mContext == null) {
            mContext = viewGroup.getContext();
        }
        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.updatePlayerView(viewGroup);
        }
    }

    public synchronized void updateUserInfo(QAdUserInfo userInfo) {
        mQAdUserInfo = userInfo;

        mQAdFrameAgManager.updateUserInfo(mQAdUserInfo);

        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.updateUserInfo(mQAdUserInfo);
        }
    }

    public synchronized void updateVideoInfo(QAdVideoInfo videoInfo) {
        // Clearing the flag lets the new video get its own post-roll ad.
        mQAdVideoInfo = videoInfo;
        mHasHandledPostVideoAd = false;

        mQAdFrameAgManager.updateVideoInfo(mQAdVideoInfo);

        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.updateVideoInfo(mQAdVideoInfo);
        }
    }

    public void onEvent(int actionType,
            int errorType,
            int errorCode,
            String errorMessage,
            Object obj) {
        // The frame ad manager sees every event, including the ones handled below and the unknown
        // ones the default branch drops.
        mQAdFrameAgManager.onEvent(actionType, errorType, errorCode, errorMessage, obj);
        switch (actionType) {
            case 20: {
                handleMidVideoAd(obj);
            }
            break;
            case 5: {
                handleVideoComplete();
            }
            break;
            case 4:
            case 6: {
                // 需要停止广告，释放资源
                release();
            }
            break;
            case 13: {
                handlePreVideoAd();
            }
            break;
            case 12: {
                // In the sports app action 12 is passed to the frame manager but never triggers a
                // post-roll ad.
                if (AdCoreSetting.getApp() == AdCoreSetting.APP.SPORTS) {
                    return;
                }
                // The payload is unboxed as the current playback position in ms; a null or
                // non-Long payload throws here.
                handlePostVideoAd((long) obj);
            }
            break;
            default: {

            }
            break;
        }
    }

    public void onPlayerEvent(int actionType,
            int errorType,
            int errorCode,
            String errorMessage,
            Object extraInfo) {
        // onEvent runs first, so an impl created by it (action 13, 20 or 12) already receives this
        // action, while after action 4 or 6 the slot is null and nothing is forwarded.
        onEvent(actionType, errorType, errorCode, errorMessage, extraInfo);
        QAdBaseVideoImpl videoImpl = mQAdBaseVideoImpl;
        if (null != videoImpl) {
            videoImpl.onPlayerEvent(actionType);
        }
    }

    /**
     * 进行广告的销毁判断
     */
    private synchronized void release() {
        if (null != mQAdBaseVideoImpl) {
            mQAdBaseVideoImpl.setQAdMgrListener(null);
            mQAdBaseVideoImpl.setVideoAdFinishListener(null);
            mQAdBaseVideoImpl.release();
            mQAdBaseVideoImpl = null;
        }
        mQAdFrameAgManager.setQAdMgrListener(null);
    }

    /**
     * Returns false when no video ad is active, though the value is still cached for the next
     * impl.
     */
    public synchronized boolean setOutputMute(boolean mute) {
        mIsOutputMute = mute;
        if (null != mQAdBaseVideoImpl) {
            return mQAdBaseVideoImpl.setOutputMute(mute);
        }
        return false;
    }

    public synchronized boolean pauseAd() {
        if (null != mQAdBaseVideoImpl) {
            mQAdBaseVideoImpl.pauseAd();
        }
        // Returns false in every case, whether or not an impl was paused.
        return false;
    }

    public synchronized boolean startAd() {
        if (null != mQAdBaseVideoImpl) {
            return mQAdBaseVideoImpl.startAd();
        }
        return false;
    }

    public synchronized void closeAd(int closeType) {
        if (null != mQAdBaseVideoImpl) {
            mQAdBaseVideoImpl.closeAd(closeType);
        }
    }

    public synchronized boolean skipAd(int skipType) {
        if (null != mQAdBaseVideoImpl) {
            return mQAdBaseVideoImpl.skipAd(skipType);
        }
        return false;
    }

    public synchronized boolean onKeyEvent(KeyEvent event) {
        // Frame ads get first refusal; the video impl only sees the key event if the frame manager
        // did not consume it.
        boolean flag = mQAdFrameAgManager.onKeyEvent(event);
        if (!flag && null != mQAdBaseVideoImpl) {
            flag = mQAdBaseVideoImpl.onKeyEvent(event);
        }
        return flag;
    }

    public synchronized boolean onTouchEvent(View view, MotionEvent event) {
        boolean flag = mQAdFrameAgManager.onTouchEvent(view, event);
        if (!flag && null != mQAdBaseVideoImpl) {
            flag = mQAdBaseVideoImpl.onTouchEvent(view, event);
        }
        return flag;
    }

    @Override
    public synchronized void onVideoAdFinish(int finishType) {
        // Only finish type 3 goes through release(), which also clears listeners and the frame
        // manager's listener; other types just empty the slot without calling the impl's release.
        if (finishType == 3) {
            release();
        }
        mQAdBaseVideoImpl = null;
    }

    private synchronized void handlePreVideoAd() {
        if (!isParamsValid()) {
            return;
        }
        // Play mode CONTROL_ALL suppresses pre-roll; mid-roll has no such check.
        if (isClosePreAd()) {
            return;
        }
        // An existing impl is reused, so a repeated action 13 only refreshes its player view.
        if (null == mQAdBaseVideoImpl) {
            QAdPreVideoImpl videoImpl = new QAdPreVideoImpl(mTVKContext, mDisplayView);
            videoImpl.updateVideoInfo(mQAdVideoInfo);
            videoImpl.updateUserInfo(mQAdUserInfo);
            videoImpl.updateDefinition(mDefinition);
            videoImpl.updateQAdCommonInfo(mQAdCommonInfo);
            videoImpl.setOutputMute(mIsOutputMute);
            videoImpl.setQAdMgrListener(mQAdMgrListener);
            videoImpl.setVideoAdFinishListener(this);
            videoImpl.loadAd();
            mQAdBaseVideoImpl = videoImpl;
        }
        mQAdBaseVideoImpl.updatePlayerView(mDisplayView);
        mQAdBaseVideoImpl.setIsUpdatePlayerView(true);
    }

    private synchronized void handleMidVideoAd(Object obj) {
        if (!isParamsValid()) {
            return;
        }
        // Mid-roll needs the break timing in the payload; any other object is ignored. Unlike pre-
        // and post-roll, the player view is not refreshed here.
        if (!(obj instanceof QAdBreakTimeInfo)) {
            return;
        }
        if (null == mQAdBaseVideoImpl) {
            QAdMidVideoImpl videoImpl = new QAdMidVideoImpl(mTVKContext, mDisplayView);
            videoImpl.updateVideoInfo(mQAdVideoInfo);
            videoImpl.updateUserInfo(mQAdUserInfo);
            videoImpl.updateDefinition(mDefinition);
            videoImpl.updateQAdCommonInfo(mQAdCommonInfo);
            videoImpl.setOutputMute(mIsOutputMute);
            videoImpl.setQAdMgrListener(mQAdMgrListener);
            videoImpl.setVideoAdFinishListener(this);
            videoImpl.loadAd((QAdBreakTimeInfo) obj);
            mQAdBaseVideoImpl = videoImpl;
        }
    }

    /**
     * 剩余时间进入预加载窗口且有下一集时，标记已预加载
     */
    private synchronized void handlePreLoadOfPreVideoAd(long currentPosition) {
        if (!isParamsValid()) {
            return;
        }

        // Example: duration 600000, position 500000, skipEnd 0 gives 100000, inside the 120000
        // window, so the flag is set if a next vid exists. Once set, it is never cleared in this
        // class.
        long remainTime = mQAdVideoInfo.getVideoDuration() - currentPosition
                - mQAdVideoInfo.getSkipEndMilsec();
        if (!mHasPreloadDataOfPreVideoAd && remainTime > 0 && remainTime <= mPreloadAdTimeout) {
            if (!TextUtils.isEmpty(mQAdVideoInfo.getNextVid())) {
                mHasPreloadDataOfPreVideoAd = true;
            }
        }
    }

    private synchronized void handlePostVideoAd(long currentPosition) {
        if (!isParamsValid()) {
            return;
        }
        if (isClosePostAd()) {
            return;
        }

        // Example: duration 600000, position 597000, skipEnd 0 gives leftTime 3000, which is
        // within the 4000 window, so the post-roll ad is requested; at position 590000 (leftTime
        // 10000) nothing happens yet.
        long leftTime = mQAdVideoInfo.getVideoDuration() - currentPosition
                - mQAdVideoInfo.getSkipEndMilsec();

        // Play types 1, 4 and 5 and play mode gaotie_LAN never get a post-roll ad.
        if (!mHasHandledPostVideoAd && leftTime > 0 && leftTime <= mGetPostRollAdTime
                && 1 != mQAdVideoInfo.getPlayType()
                && 4 != mQAdVideoInfo.getPlayType()
                && 5 != mQAdVideoInfo.getPlayType()
                && !"gaotie_LAN".equals(mQAdVideoInfo.getPlayMode())) {
            // If another ad's impl still occupies the slot, the flag stays false, so a later
            // progress event can retry; the existing impl still gets the player view below.
            if (null == mQAdBaseVideoImpl) {
                mHasHandledPostVideoAd = true;
                QAdBaseVideoImpl videoImpl = new QAdPostVideoImpl(mTVKContext, mDisplayView);
                videoImpl.updateVideoInfo(mQAdVideoInfo);
                videoImpl.updateUserInfo(mQAdUserInfo);
                videoImpl.updateDefinition(mDefinition);
                videoImpl.updateQAdCommonInfo(mQAdCommonInfo);
                videoImpl.setOutputMute(mIsOutputMute);
                videoImpl.setQAdMgrListener(mQAdMgrListener);
                videoImpl.setVideoAdFinishListener(this);
                videoImpl.loadAd();
                mQAdBaseVideoImpl = videoImpl;
            }
            mQAdBaseVideoImpl.updatePlayerView(mDisplayView);
            mQAdBaseVideoImpl.setIsUpdatePlayerView(true);
        }
    }

    private synchronized void handleVideoComplete() {
        // Setting the flag first stops any later progress event for this video from creating a
        // post-roll ad.
        mHasHandledPostVideoAd = true;
        if (null != mQAdBaseVideoImpl) {
            mQAdBaseVideoImpl.handleVideoComplete();
        }
    }

    private boolean isCloseAllAd() {
        if (null == mQAdVideoInfo) {
            return false;
        }
        // Comparison ignores case; a null video info means ads are not closed.
        return "CONTROL_ALL".equalsIgnoreCase(mQAdVideoInfo.getPlayMode());
    }

    private boolean isClosePreAd() {
        return isCloseAllAd();
    }

    private boolean isClosePostAd() {
        return isCloseAllAd();
    }

    private synchronized boolean isParamsValid() {
        // All three must be set before any pre, mid or post ad or the preload check acts, so
        // callers need updateUserInfo and updateVideoInfo before these events.
        return (null != mQAdUserInfo) && (null != mQAdVideoInfo) && (null != mContext);
    }
}
