/*
 * Coordinates the frame ads drawn over a video player: anchor, pause, in-video corner, super
 * corner and live corner ads. Each ad is held in one map keyed by an int ad type, so there is at
 * most one per key. Player events enter through onEvent, which updates local state, may create and
 * load an ad, then forwards the same event to every ad in the map. Ads report back through one
 * shared IFrameAdListener, which either removes and releases them or relays the call to the host's
 * IQAdMgrListener. Playback positions are checked against break-time lists delivered through the
 * anchor ad's GetAdBreakTimeListener, and no ad loads until video info, user info, definition and
 * a context are all set.
 */
package com.tencent.ads.tvkbridge.videoad;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.service.AdDebug;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.tvkbridge.IFrameAdListener;
import com.tencent.ads.tvkbridge.IQAdMgrListener;
import com.tencent.ads.tvkbridge.data.QAdCommonInfo;
import com.tencent.ads.tvkbridge.data.QAdUserInfo;
import com.tencent.ads.tvkbridge.data.QAdVideoInfo;
import com.tencent.ads.tvkbridge.videoad.breakAd.IQAdGetAdBreakTime;
import com.tencent.ads.tvkbridge.videoad.breakAd.QAdBreakTimeInfo;
import com.tencent.ads.tvkbridge.videoad.breakAd.QAdLiveIVBAdBreakTimeInfo;
import com.tencent.ads.tvkbridge.videoad.impl.QAdAnchorAdImpl;
import com.tencent.ads.tvkbridge.videoad.impl.QAdBaseFrameImpl;
import com.tencent.ads.tvkbridge.videoad.impl.QAdIvbCornerImpl;
import com.tencent.ads.tvkbridge.videoad.impl.QAdLiveCornerAdImpl;
import com.tencent.ads.tvkbridge.videoad.impl.QAdPauseVideoImpl;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdView;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.ams.adcore.view.AdServiceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class QAdFrameAdManager
{
    private static final String TAG = QAdFrameAdManager.class.getSimpleName();
    private volatile Context                            mContext;
    private volatile IQAdMgrListener                    mQAdMgrListener;
    /**
     * Set by event 1 and cleared on stop and release; read when the anchor ad is created so that
     * an ad created after playback began still gets event 1.
     */
    private volatile boolean                            mPlayerPlayed;
    /**
     * Key is the ad type used by every load method and by closeAdByType; values receive forwarded
     * events, key and touch input, and info updates, and are iterated under the manager lock.
     */
    private ConcurrentHashMap<Integer, QAdBaseFrameImpl> mQAdFrameAdMap;
    private volatile QAdVideoInfo                       mQAdVideoInfo;
    private volatile QAdUserInfo                        mQAdUserInfo;
    private volatile String                             mDefinition;
    private volatile QAdCommonInfo                      mQAdCommonInfo;
    private volatile ViewGroup                          mFrameAdViewGroup;
    /**
     * Toggled by events 18 and 19; a pause ad is only requested while this is true.
     */
    private volatile boolean                            mCanShowPauseAd = true;
    /**
     * The three break-time lists are replaced by GetAdBreakTimeListener, scanned on each accepted
     * position update, and emptied and nulled in release.
     */
    private volatile List<QAdBreakTimeInfo>             mMidBreakTimes;
    private volatile List<QAdBreakTimeInfo>             mIvbBreakTimes;
    private volatile List<QAdBreakTimeInfo>             mSIvbBreakTimes;
    private volatile QAdLiveIVBAdBreakTimeInfo          mLiveIvbBreakTime;
    private GetAdBreakTimeListener                      mGetAdBreakTimeListener;
    /**
     * Last position that passed the one-second filter; it is the exclusive lower bound of the
     * window in which a break time counts as crossed. It starts at 0 and release sets it to -1.
     */
    private volatile long                               mCurPlayerPosition;
    /**
     * Set when a super corner ad is stored under key 9 and cleared when key 9 is closed or on
     * release; while true, no further super corner request is made.
     */
    private volatile boolean                            mIsSuperIvbLoaded;
    /**
     * Static, so it is shared by every manager instance: it holds "livepid_seqId" keys so the same
     * live corner event loads only once, and any instance's release clears it for all.
     */
    private static List<String>                         seqIdList = new ArrayList<>();
    private AdServiceListener                           mLoginStatusListener;

    /**
     * Registers the login listener at construction, so release must run to unregister it.
     */
    public QAdFrameAdManager(Context context)
    {
        mQAdFrameAdMap = new ConcurrentHashMap<Integer, QAdBaseFrameImpl>();
        mCanShowPauseAd = true;
        mContext = context;
        registerLoginStatusListener();
    }

    /**
     * Single callback instance handed to every ad impl; most callbacks copy the volatile host
     * listener to a local so the null check and the call use the same reference.
     */
    private volatile IFrameAdListener mFrameAdListener = new IFrameAdListener()
    {

        @Override
        public void onReceivedFrameAd(int frameType, Object ad)
        {
            SLog.i_file(TAG, "onReceivedFrameAd, adType = " + frameType);
            // Receiving a frame ad of type 2 closes whatever ad is stored under key 18, the key
            // used for live corner ads.
            if (frameType == 2) {
                closeAdByType(18);
            }
        }

        @Override
        public void onAdCompletion(int adType)
        {
            SLog.i_file(TAG, "onCloseFrameAd, adType = " + adType);
            closeAdByType(adType);
        }

        // Closes the ad and always reports true.
        @Override
        public boolean onCloseFrameAd(int adType)
        {
            SLog.i_file(TAG, "onCloseFrameAd, adType = " + adType);
            closeAdByType(adType);
            return true;
        }

        @Override
        public long onGetPlayerPosition(int adType)
        {
            IQAdMgrListener listener = mQAdMgrListener;
            // Returns 0 when no host listener is set.
            return (listener != null) ? listener.onGetPlayerPosition() : 0;
        }

        @Override
        public void onLandingViewWillPresent(int adType)
        {
            SLog.i_file(TAG, "onLandingViewWillPresent, adType = " + adType);
            IQAdMgrListener listener = mQAdMgrListener;
            if (listener != null) {
                listener.onLandingViewWillPresent(adType);
            }
        }

        @Override
        public void onLandingViewClosed(int adType)
        {
            SLog.i_file(TAG, "onLandingViewClosed, adType = " + adType);
            IQAdMgrListener listener = mQAdMgrListener;
            if (listener != null) {
                listener.onLandingViewClosed(adType);
            }
        }

        @Override
        public void onGetFrameAdError(int adType, int errorCode, String errorMsg)
        {
            SLog.i_file(TAG, "onGetFrameAdError, adType = " + adType);
            closeAdByType(adType);
        }

        // The pause and resume callbacks take no action here.
        @Override
        public void onPauseAdApplied(int adType)
        {

        }

        @Override
        public void onResumeAdApplied(int adType)
        {

        }

        @Override
        public void onExitFullScreenClick(int adType)
        {
            SLog.i_file(TAG, "onExitFullScreenClick, adType = " + adType);
            IQAdMgrListener listener = mQAdMgrListener;
            if (listener != null) {
                listener.onExitFullScreenClick(adType);
            }
        }

        @Override
        public Object onCustomCommand(final int adType, String type, Object extraData)
        {
            SLog.i_file(TAG,"frame [pause] ad event , on custom command , type :" + type);
            IQAdMgrListener listener = mQAdMgrListener;
            return (listener != null) ? listener.onCustomCommand(adType, type, extraData) : null;
        }
    };

    /**
     * Handles the event locally first and forwards it afterwards, so a pause ad created
     * synchronously for event 9 also receives event 9. Stop events clear the map before
     * forwarding, so they reach no ad.
     */
    public void onEvent(int type, int arg1, int arg2, String adId, Object data)
    {
        switch (type) {
            case 1:
                handleOnPlayerPlay();
                break;
            case 9:
                handleOnPlayerUserPause(data);
                break;
            case 4:
            case 5:
            case 6:
                handleOnPlayerStop();
                break;
            case 11:
                handleOnPlayerGetvinfoResponse();
                break;
            case 10:
                // Non-String data is passed on as an empty tag.
                String m3u8Tag = data instanceof String ? (String) data : "";
                handleOnPlayerPrivateHlsM3u8Tag(m3u8Tag);
                break;
            case 12:
                // -1 marks a missing position; handlePositionUpdate ignores it.
                long position = -1;
                if (data instanceof Long) {
                    position = (long) data;
                }
                handlePositionUpdate(position);
                break;
            // pause ads are allowed again
            case 18:
                mCanShowPauseAd = true;
                break;
            // pause ads are suppressed
            case 19:
                mCanShowPauseAd = false;
                break;
        }

        // Holding the manager lock keeps the synchronized load and close methods from changing the
        // map while events are forwarded.
        synchronized (this) {
            for (QAdBaseFrameImpl impl : mQAdFrameAdMap.values()) {
                impl.onEvent(type, arg1, arg2, adId, data);
            }
        }
    }

    private synchronized void handleOnPlayerPlay()
    {
        mPlayerPlayed = true;
    }

    private void handleOnPlayerUserPause(Object data)
    {
        // Event data, when non-null, is the container for the pause ad; otherwise the frame view
        // group is used. Anything that is not a ViewGroup gets no pause ad.
        Object pauseViewGroup = (data == null) ? mFrameAdViewGroup : data;
        if (pauseViewGroup instanceof ViewGroup && mCanShowPauseAd) {
            loadPauseAd((ViewGroup) pauseViewGroup);
        }
    }

    /**
     * close runs before release so each ad is closed and released before release clears the map.
     * Release also nulls the context, so later loads fail isAdParamsReady until updateContext is
     * called.
     */
    private synchronized void handleOnPlayerStop()
    {
        mPlayerPlayed = false;
        close();
        release();
    }

    private void handleOnPlayerGetvinfoResponse()
    {
        ViewGroup viewGroup = mFrameAdViewGroup;
        if (viewGroup == null) {
            return;
        }
        // Defers loadAnchorAd to the thread that runs the view's message queue rather than the
        // caller's thread.
        viewGroup.post(new Runnable()
        {
            @Override
            public void run()
            {
                loadAnchorAd();
            }
        });
    }

    private void handleOnPlayerPrivateHlsM3u8Tag(String tag)
    {
        QAdLiveCornerInfoFromM3u8 info = QAdLiveCornerInfoFromM3u8.parseLiveIvbInfo(tag);
        // With the debug flag set, a generated corner info replaces the parsed one.
        if (AdDebug.debugLiveCornerAd && AdDebug.createDebugLiveCornerAd() != null) {
            info = AdDebug.createDebugLiveCornerAd();
        }
        if (info == null) {
            return;
        }
        // Only info whose eventId equals this literal is handled.
        if (!"10001".equals(info.eventId)) {
            return;
        }
        dealLiveCornerAd(info);
    }

    /**
     * Example: last accepted 10000 and new 10500 differ by 500, so the update is ignored and the
     * stored position stays 10000. A new value of 11200 passes, and a break at 11000 lies in
     * (10000, 11200], so it triggers. The position is stored only after all three scans, so each
     * scan sees the old value as its lower bound. A backward seek crosses nothing but still moves
     * the stored position.
     */
    private synchronized void handlePositionUpdate(long position)
    {
        if (position == -1) {
            return;
        }
        QAdVideoInfo videoInfo = mQAdVideoInfo;
        if (videoInfo.getPlayType() == 1) {
            return;
        }
        // ignore updates less than one second apart
        if (Math.abs(position - mCurPlayerPosition) < 1000L) {
            return;
        }
        handleMidBreakRequest(position);
        handleIvbBreakRequest(position);
        handleSuperIvbBreakRequest(position);

        mCurPlayerPosition = position;
    }

    /**
     * A break in the crossed window is reported to the host as event 20 carrying its info; no ad
     * is loaded here. Entries with non-positive times are skipped.
     */
    private synchronized void handleMidBreakRequest(long newPosition)
    {
        if (Utils.isEmpty(mMidBreakTimes)) {
            return;
        }
        for (QAdBreakTimeInfo info : mMidBreakTimes) {
            if (info == null || info.adBreakTime <= 0) {
                continue;
            }
            if (mCurPlayerPosition < info.adBreakTime && newPosition >= info.adBreakTime) {
                if (mQAdMgrListener != null) {
                    mQAdMgrListener.onPlayerEvent(20, 0, 0, "", info);
                }

            }
        }
    }

    /**
     * Each crossed break loads a corner ad under key 5, replacing the previous one, so when one
     * jump crosses several breaks only the last crossed remains.
     */
    private synchronized void handleIvbBreakRequest(long newPosition)
    {
        if (Utils.isEmpty(mIvbBreakTimes)) {
            return;
        }
        // 直播不展示广告
        QAdVideoInfo videoInfo = mQAdVideoInfo;
        if (videoInfo.getPlayType() == 1) {
            return;
        }

        for (QAdBreakTimeInfo info : mIvbBreakTimes) {
            if (info == null || info.adBreakTime <= 0) {
                continue;
            }
            if (mCurPlayerPosition < info.adBreakTime && newPosition >= info.adBreakTime) {
                loadIvbCornerAd(info);
            }
        }
    }

    /**
     * A break time of exactly 0 triggers on the first accepted update while no super ad is loaded.
     * Negative times never trigger. After key 9 closes the flag clears, so a zero entry triggers
     * again on the next accepted update.
     */
    private synchronized void handleSuperIvbBreakRequest(long newPosition)
    {
        if (mIsSuperIvbLoaded || Utils.isEmpty(mSIvbBreakTimes)) {
            return;
        }
        // 直播不展示广告
        QAdVideoInfo videoInfo = mQAdVideoInfo;
        if (videoInfo.getPlayType() == 1) {
            return;
        }

        for (QAdBreakTimeInfo info : mSIvbBreakTimes) {
            if (info == null) {
                continue;
            }
            // 首帧容错
            if (info.adBreakTime == 0 || (info.adBreakTime > 0 && mCurPlayerPosition < info.adBreakTime && newPosition >= info.adBreakTime) ) {
                loadIvbSuperCornerAd(info);
            }
        }
    }

    /**
     * Only one anchor ad can exist, and none is created when play type is 1. The break-time
     * listener is created once and reused across reloads.
     */
    private synchronized void loadAnchorAd()
    {
        if (mQAdFrameAdMap.containsKey(15)) {
            return;
        }
        // 直播不展示
        if (!isAdParamsReady() || mFrameAdViewGroup == null || mQAdVideoInfo != null
                && mQAdVideoInfo.getPlayType() == 1) {
            return;
        }

        if (mGetAdBreakTimeListener == null) {
            mGetAdBreakTimeListener = new GetAdBreakTimeListener();
        }

        QAdAnchorAdImpl impl = new QAdAnchorAdImpl(mContext, mFrameAdViewGroup);
        impl.updateVideoInfo(mQAdVideoInfo);
        impl.updateUserInfo(mQAdUserInfo);
        impl.updateDefinition(mDefinition);
        impl.updateQAdCommonInfo(mQAdCommonInfo);
        impl.setFrameAdListener(mFrameAdListener);
        impl.setGetAdBreakTimeListener(mGetAdBreakTimeListener);
        // Storing before loadAd lets a close or error callback raised during loading remove it
        // through closeAdByType.
        mQAdFrameAdMap.put(15, impl);
        impl.loadAd();
        // Replays event 1 because the play event arrived before this ad existed.
        if (mPlayerPlayed) {
            impl.onEvent(1, -1, -1, null, null);
        }
    }

    /**
     * The caller checks mCanShowPauseAd; this method only checks the ad parameters. The ad uses
     * the container passed in, not the frame view group.
     */
    private synchronized void loadPauseAd(ViewGroup viewGroup)
    {
        if (!isAdParamsReady()) {
            return;
        }
        // Closes type 2 and any earlier pause ad under key 3 before storing the new pause ad under
        // key 3.
        closeAdByType(2);
        closeAdByType(3);
        QAdBaseFrameImpl impl = new QAdPauseVideoImpl(mContext, viewGroup);
        impl.updateVideoInfo(mQAdVideoInfo);
        impl.updateUserInfo(mQAdUserInfo);
        impl.updateDefinition(mDefinition);
        impl.updateQAdCommonInfo(mQAdCommonInfo);
        impl.setFrameAdListener(mFrameAdListener);
        mQAdFrameAdMap.put(3, impl);
        impl.loadAd();
    }

    /**
     * The false flag selects the ordinary corner ad; loadIvbSuperCornerAd passes true.
     */
    private synchronized void loadIvbCornerAd(QAdBreakTimeInfo info)
    {
        if (!isAdParamsReady()) {
            return;
        }
        closeAdByType(5);
        QAdIvbCornerImpl impl = new QAdIvbCornerImpl(mContext, mFrameAdViewGroup, false);
        impl.updateVideoInfo(mQAdVideoInfo);
        impl.updateUserInfo(mQAdUserInfo);
        impl.updateDefinition(mDefinition);
        impl.updateQAdCommonInfo(mQAdCommonInfo);
        impl.setFrameAdListener(mFrameAdListener);
        mQAdFrameAdMap.put(5, impl);
        impl.loadAd(info);
    }

    private synchronized void loadIvbSuperCornerAd(QAdBreakTimeInfo info)
    {
        if (!isAdParamsReady()) {
            return;
        }
        closeAdByType(9);
        // Set after closeAdByType(9), because closing key 9 clears the flag; reversing the order
        // would leave it false.
        mIsSuperIvbLoaded = true;
        QAdIvbCornerImpl impl = new QAdIvbCornerImpl(mContext, mFrameAdViewGroup, true);
        impl.updateVideoInfo(mQAdVideoInfo);
        impl.updateUserInfo(mQAdUserInfo);
        impl.updateDefinition(mDefinition);
        impl.updateQAdCommonInfo(mQAdCommonInfo);
        impl.setFrameAdListener(mFrameAdListener);
        mQAdFrameAdMap.put(9, impl);
        impl.loadAd(info);
    }


    /**
     * The reverse of the other corner ads: since isAdParamsReady requires video info, only play
     * type 1 passes. checkSeqId runs last because it records the key as a side effect, so running
     * it earlier would use up the key even when another check fails.
     */
    private synchronized boolean canLoadLiveCorner(QAdLiveCornerInfoFromM3u8 info)
    {
        if (!isAdParamsReady() || mFrameAdViewGroup == null) {
            return false;
        }
        if (mQAdVideoInfo != null && mQAdVideoInfo.getPlayType() != 1) {
            return false;
        }
        if (!checkSeqId(mQAdVideoInfo, info.seqId)) {
            return false;
        }
        return true;
    }

    private synchronized void dealLiveCornerAd(final QAdLiveCornerInfoFromM3u8 info)
    {
        if (!canLoadLiveCorner(info)) {
            return;
        }
        // Posting defers the load, so loadLiveCornerAd rechecks key 18, the view group and the
        // context, which may have changed before the runnable runs.
        if (mFrameAdViewGroup != null) {
            mFrameAdViewGroup.post(new Runnable()
            {
                @Override
                public void run()
                {
                    loadLiveCornerAd(info);
                }
            });
        }
    }

    private synchronized void loadLiveCornerAd(QAdLiveCornerInfoFromM3u8 info)
    {
        SLog.i_file(TAG,"[frame] [live ivb] ad process , live ,load live ivb ad ");
        if (mQAdFrameAdMap.containsKey(18) || mFrameAdViewGroup == null ||
                mContext == null) {
            return;
        }

        QAdLiveCornerAdImpl impl = new QAdLiveCornerAdImpl(mContext, mFrameAdViewGroup);
        impl.updateVideoInfo(mQAdVideoInfo);
        impl.updateUserInfo(mQAdUserInfo);
        impl.updateDefinition(mDefinition);
        impl.updateQAdCommonInfo(mQAdCommonInfo);
        impl.setFrameAdListener(mFrameAdListener);
        mQAdFrameAdMap.put(18, impl);
        impl.loadAd(info);
    }

    /**
     * Example: livepid "p1" and seqId "7" form "p1_7". The first call stores it and returns true;
     * a repeat returns false. A null videoInfo returns false and stores nothing.
     */
    private synchronized boolean checkSeqId(QAdVideoInfo videoInfo, String seqId)
    {
        if (videoInfo != null) {
            String pId = videoInfo.getAdRequestParamMap().get("livepid");
            String curSeq = pId + "_" + seqId;
            // Locks the static list because other instances share it and this instance's lock does
            // not cover them.
            synchronized (seqIdList) {
                for (String seq : seqIdList) {
                    if (seq.equals(curSeq)) {
                        SLog.i_file(TAG, "checkSeqId failed, repeat key: " + curSeq);
                        return false;
                    }
                }
                seqIdList.add(curSeq);
            }
            return true;
        }
        return false;
    }

    /**
     * Removal happens under the lock, and closing and releasing follow it. A completion or close
     * callback raised by closeAd that calls back in with the same type therefore finds nothing and
     * stops. An absent type is a no-op.
     */
    private void closeAdByType(int adType)
    {
        QAdBaseFrameImpl impl = null;
        synchronized (this) {
            impl = mQAdFrameAdMap.remove(adType);
        }
        if (impl != null) {
            impl.closeAd(AdView.SkipCause.USER_RETURN);
            impl.release();
            // 一个视频最多存在一个superIvb广告
            if (adType == 9) {
                mIsSuperIvbLoaded = false;
            }
        }
    }

    /**
     * Common info and the view group are not part of this check.
     */
    private synchronized boolean isAdParamsReady()
    {
        return mQAdVideoInfo != null && mQAdUserInfo != null && mDefinition != null && mContext != null;
    }

    /**
     * Stops at the first ad that consumes the event; the order is the map's iteration order, not
     * insertion order.
     */
    public synchronized boolean onKeyEvent(KeyEvent event)
    {
        for (QAdBaseFrameImpl impl : mQAdFrameAdMap.values()) {
            if (impl.onKeyEvent(event)) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean onTouchEvent(View view, MotionEvent event)
    {
        for (QAdBaseFrameImpl impl : mQAdFrameAdMap.values()) {
            if (impl.onTouchEvent(view, event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closed ads stay in the map, and still receive forwarded events, until release or
     * closeAdByType removes them.
     */
    public synchronized void close()
    {
        for (QAdBaseFrameImpl impl : mQAdFrameAdMap.values()) {
            impl.closeAd(AdView.SkipCause.USER_RETURN);
            impl.release();
        }
    }

    /**
     * Video info, user info, definition, common info and the view group are kept. The login
     * listener is not registered again by updateContext, so a reused manager stops reloading the
     * anchor ad on login changes.
     */
    public synchronized void release()
    {
        unRegisterLoginListener();

        mContext = null;
        mPlayerPlayed = false;
        mQAdMgrListener = null;
        synchronized (seqIdList) {
            seqIdList.clear();
        }
        mQAdFrameAdMap.clear();
        if (mMidBreakTimes != null) {
            mMidBreakTimes.clear();
            mMidBreakTimes = null;
        }
        if (mIvbBreakTimes != null) {
            mIvbBreakTimes.clear();
            mIvbBreakTimes = null;
        }
        if (mSIvbBreakTimes != null) {
            mSIvbBreakTimes.clear();
            mSIvbBreakTimes = null;
        }
        mCurPlayerPosition = -1L;
        mIsSuperIvbLoaded = false;
    }

    public void setQAdMgrListener(IQAdMgrListener listener)
    {
        mQAdMgrListener = listener;
    }

    public void updateContext(Context context)
    {
        mContext = context;
    }

    /**
     * The four update methods store the value for ads created later and push it to every ad
     * already in the map.
     */
    public synchronized void updateVideoInfo(QAdVideoInfo info)
    {
        mQAdVideoInfo = info;
        for (QAdBaseFrameImpl impl : mQAdFrameAdMap.values()) {
            impl.updateVideoInfo(info);
        }
    }

    public synchronized void updateUserInfo(QAdUserInfo info)
    {
        mQAdUserInfo = info;
        for (QAdBaseFrameImpl impl : mQAdFrameAdMap.values()) {
            impl.updateUserInfo(info);
        }
    }

    public synchronized void updateDefinition(String definition)
    {
        mDefinition = definition;
        for (QAdBaseFrameImpl impl : mQAdFrameAdMap.values()) {
            impl.updateDefinition(definition);
        }
    }

    public synchronized void updateQAdCommonInfo(QAdCommonInfo info)
    {
        mQAdCommonInfo = info;
        for (QAdBaseFrameImpl impl : mQAdFrameAdMap.values()) {
            impl.updateQAdCommonInfo(info);
        }
    }

    /**
     * Not locked; ads already created keep the container they were built with.
     */
    public void updateFrameAdViewGroup(ViewGroup viewGroup)
    {
        mFrameAdViewGroup = viewGroup;
    }

    /**
     * Null lists are ignored, keeping the previous ones. Lists are stored by reference and later
     * emptied in release.
     */
    public class GetAdBreakTimeListener implements IQAdGetAdBreakTime.GetAdBreakTimeListener
    {
        @Override
        public void onReceivedMidAdBreakTime(List<QAdBreakTimeInfo> midAdBreakTimes)
        {
            if (midAdBreakTimes != null) {
                mMidBreakTimes = midAdBreakTimes;
            }
        }

        @Override
        public void onReceivedIVBAdBreakTime(List<QAdBreakTimeInfo> ivbAdBreakTimes)
        {
            if (ivbAdBreakTimes != null) {
                mIvbBreakTimes = ivbAdBreakTimes;
            }
        }

        @Override
        public void onReceivedSuperIVBAdBreakTime(List<QAdBreakTimeInfo> ivbAdBreakTimes)
        {
            if (ivbAdBreakTimes != null) {
                mSIvbBreakTimes = ivbAdBreakTimes;
            }
        }

        @Override
        public void onReceivedLiveIVBAdBreakTime(QAdLiveIVBAdBreakTimeInfo ivbAdBreakTime)
        {
            if (ivbAdBreakTime != null) {
                mLiveIvbBreakTime = ivbAdBreakTime;
            }
        }
    }

    private void registerLoginStatusListener()
    {
        // Without a service handler, no listener is registered and the field stays null.
        AdCoreServiceHandler serviceHandler = AppAdConfig.getInstance().getAdServiceHandler();
        if (serviceHandler == null) {
            return;
        }
        mLoginStatusListener = new AdServiceListener()
        {
            @Override
            public void handleLoginCancel(boolean auth, int cmd)
            {
                super.handleLoginCancel(auth, cmd);
            }

            @Override
            public void handleLoginFinish(boolean loginResult, int errCode, int cmd, String info, String loginType)
            {
                super.handleLoginFinish(loginResult, errCode, cmd, info, loginType);
                // Reloads on every login finish, whatever loginResult is.
                reloadAnchorAd();
            }

            @Override
            public void handleLogoutFinish(boolean logoutResult, int errCode, int cmd)
            {
                super.handleLogoutFinish(logoutResult, errCode, cmd);
                reloadAnchorAd();
            }
        };
        serviceHandler.registerLoginStatusListener(mLoginStatusListener);
    }

    private void reloadAnchorAd()
    {
        // Closing first is required because loadAnchorAd returns early while key 15 is present.
        // This runs on the caller's thread, not posted to the view.
        closeAdByType(15);
        loadAnchorAd();
    }

    private void unRegisterLoginListener()
    {
        AdCoreServiceHandler serviceHandler = AppAdConfig.getInstance().getAdServiceHandler();
        if (serviceHandler != null && mLoginStatusListener != null) {
            serviceHandler.unregisterLoginStatusListener(mLoginStatusListener);
            mLoginStatusListener = null;
        }
    }
}
