/*
 * Mid-roll video ad that runs a countdown before its playback starts. loadAd records the break
 * point, which customAdRequest writes into the request. When the ad player reports ready,
 * handleAdPlayerPrepared starts the countdown instead of playing while time remains. The countdown
 * is a chain of tasks posted to the parent view 200 ms apart: each tick subtracts 200, reports the
 * time to the listener and the optional countdown view, then posts the next tick. At zero it
 * reports completion and calls handleAdPlayerPrepared again, which then hands off to the base
 * class; pauseCountDown stops the chain through a flag.
 */
package com.tencent.ads.tvkbridge.videoad.impl;

import android.view.ViewGroup;

import com.tencent.ads.tvkbridge.videoad.breakAd.QAdBreakTimeInfo;
import com.tencent.ads.view.AdCountView;
import com.tencent.ads.view.AdRequest;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.tvkplayer.context.TVKContext;

public class QAdMidVideoImpl extends QAdBaseVideoImpl {
    /**
     * Created only when mUseOwnMidAdCountDownView is true and a parent view exists. It is null
     * otherwise, so every use checks for null.
     */
    private AdCountView mAdCountdownView;
    private boolean mUseOwnMidAdCountDownView;

    /**
     * Remaining countdown in milliseconds. It starts at 10000, drops by 200 per tick, and is never
     * reset here, so once it reaches zero later prepared events go straight to playback.
     */
    private long mMidPlayCountdownTimes;
    private QAdBreakTimeInfo mAdBreakTimeInfo;
    /**
     * Checked at the start of each tick. Setting it ends the chain, because a paused tick posts no
     * follow-up; startCountDown clears it again.
     */
    private boolean mIsPausedCountdown;
    /**
     * Ensures onMidAdCountDownStart fires and the view is created only once, on the first tick
     * that still has time left.
     */
    private boolean mIsCountDownFirstStart;

    public QAdMidVideoImpl(TVKContext context, ViewGroup viewGroup) {
        super(context, viewGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22301, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, viewGroup);
            return;
        }
        mUseOwnMidAdCountDownView = false;
        mMidPlayCountdownTimes = 10000;
        mIsPausedCountdown = false;
        mIsCountDownFirstStart = false;
    }

    @Override
    public void customAdRequest(AdRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22301, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, request);
            return;
        }
        if (request != null && mAdBreakTimeInfo != null) {
            request.setZCIndex(mAdBreakTimeInfo.index);
            request.setZCTime(mAdBreakTimeInfo.adBreakTime);
        }
    }

    @Override
    public int getAdType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22301, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return 4;
    }

    @Override
    public synchronized void handleAdPlayerPrepared() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22301, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // While time remains the ad waits for the countdown. handleCountDown calls back here at
        // zero, and playback then starts only if the player manager reports ready.
        if (mMidPlayCountdownTimes > 0) {
            startCountDown();
        } else if (mQAdPlayerManager.isReadyToPlay()) {
            super.handleAdPlayerPrepared();
        }
    }

    public synchronized void loadAd(QAdBreakTimeInfo adInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22301, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, adInfo);
            return;
        }
        // Begin is reported before validation, so a rejected load is still paired with
        // notifyAdComplete.
        notifyAdRequestBegin();
        if (mQAdUserInfo == null
                || mQAdVideoInfo == null
                || adInfo == null) {
            notifyAdComplete();
            return;
        }
        mAdBreakTimeInfo = adInfo;
        mQAdVideoStatus = 1;
        super.loadAd();
    }

    @Override
    public void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22301, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The base release runs first. The pause flag then makes any pending tick return without
        // posting another, and the countdown view is closed.
        super.release();
        pauseCountDown();
        closeCountDownView();
    }

    @Override
    public synchronized void updatePlayerView(ViewGroup newViewGroup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22301, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, newViewGroup);
            return;
        }
        // The parent is replaced before the view is rebuilt, so the new countdown view attaches to
        // newViewGroup and not to the old parent.
        mParentView = newViewGroup;
        closeCountDownView();
        createAndAddCountDownView();
        super.updatePlayerView(newViewGroup);
    }

    private synchronized void pauseCountDown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22301, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        mIsPausedCountdown = true;
    }

    private synchronized void startCountDown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22301, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Clearing the flag here lets a paused countdown resume from its remaining time the next
        // time this is called.
        mIsPausedCountdown = false;

        // Requires mParentView to be non-null. Each call schedules exactly one tick 200 ms later,
        // matching the 200 subtracted per tick.
        mParentView.postDelayed(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22300, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, QAdMidVideoImpl.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(22300, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                handleCountDown();
            }
        }, 200);
    }

    private synchronized void handleCountDown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22301, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        if (mIsPausedCountdown) {
            return;
        }

        // Example: from 10000 the first tick leaves 9800 and the fiftieth leaves 0, so the
        // countdown spans fifty 200 ms ticks.
        mMidPlayCountdownTimes -= 200;
        if (mMidPlayCountdownTimes > 0) {
            // The shown time never drops below 1000: with 800 left, the view and listener get
            // 1000; with 4200 left, they get 4200.
            long newTimeToShow = (mMidPlayCountdownTimes >= 1000) ? (int) mMidPlayCountdownTimes : 1000L;
            if (!mIsCountDownFirstStart) {
                startCountDownFirstTime(newTimeToShow);
            }
            if (mAdCountdownView != null) {
                mAdCountdownView.setCountDown((int) newTimeToShow);
            }
            if (mIQAdMgrListener != null) {
                mIQAdMgrListener.onMidAdCountDown(getAdType(), newTimeToShow, mAllAdDuration);
            }
            // Posts the next tick. The chain runs until the remaining time is no longer above zero
            // or the pause flag is set.
            startCountDown();
        } else {
            // At zero or below: remove the view, tell the listener, then re-enter
            // handleAdPlayerPrepared, which now skips the countdown branch.
            closeCountDownView();
            if (mIQAdMgrListener != null) {
                mIQAdMgrListener.onMidAdCountDownCompletion(getAdType());
            }
            handleAdPlayerPrepared();
        }
    }

    private synchronized void startCountDownFirstTime(long countDownTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22301, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, countDownTime);
            return;
        }
        mIsCountDownFirstStart = true;
        if (mIQAdMgrListener != null) {
            mIQAdMgrListener.onMidAdCountDownStart(getAdType(), countDownTime, mAllAdDuration);
        }
        createAndAddCountDownView();
    }

    private synchronized void createAndAddCountDownView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22301, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        if (mUseOwnMidAdCountDownView && mParentView != null) {
            // A fresh view is made on each call. updatePlayerView closes the previous one first,
            // and the first tick calls this only once.
            mAdCountdownView = new AdCountView(mContext);
            mAdCountdownView.attachTo(mParentView);
        }
    }

    private synchronized void closeCountDownView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22301, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        if (mAdCountdownView != null) {
            // Nulling the field makes repeated closes harmless and stops later ticks from updating
            // a closed view.
            mAdCountdownView.close();
            mAdCountdownView = null;
        }
    }
}
