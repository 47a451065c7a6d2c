/*
 * Runs a pre-roll video ad with a load timer. loadAd starts a one-shot timer on a private
 * HandlerThread before the base load begins. When the timer fires while mQAdVideoStatus is still
 * 1, 2 or 3, it logs the timeout and calls handleAdRequestTimeout. Preparing the player or
 * releasing the ad quits that thread, and quitting drops the pending timer. mHandlerLock guards
 * the thread and handler pair. A static VOLUME_STRATEGY, set for all instances by
 * disableMuteButtonIndAd, is copied into each outgoing AdRequest. Every method first asks
 * PatchRedirectCenter for a redirector; if one is returned, the call goes to it and the method's
 * own body is skipped.
 */
package com.tencent.ads.tvkbridge.videoad.impl;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.ViewGroup;

import com.tencent.ads.v2.videoad.VideoAdLogger;
import com.tencent.ads.view.AdRequest;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.qqlive.tvkplayer.context.TVKContext;

public class QAdPreVideoImpl extends QAdBaseVideoImpl {
    /**
     * mHandler and mHandlerThread are set together in ensureHandlerThread and cleared together in
     * closeHandlerThread, both under mHandlerLock. A null mHandler means no timer can be started.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private Object mHandlerLock;
    /**
     * Static volume status that customAdRequest copies into requests, so it applies to every
     * instance. 0 leaves requests unchanged, and disableMuteButtonIndAd switches it between 0 and
     * 3.
     */
    public static int VOLUME_STRATEGY;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22010, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14);
        } else {
            VOLUME_STRATEGY = 0;
        }
    }

    public QAdPreVideoImpl(TVKContext context, ViewGroup container) {
        super(context, container);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22010, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, container);
            return;
        }
        mHandlerLock = new Object();
    }

    @Override
    public void handleAdPlayerPrepared() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22010, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Quitting the timer thread before the base handling discards the pending timeout
        // runnable, so a prepared ad is not later reported as timed out.
        closeHandlerThread();
        super.handleAdPlayerPrepared();
    }

    private void checkTimeout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22010, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Preloaded ads get no timer.
        if (mIsPreload) {
            return;
        }

        synchronized (mHandlerLock) {
            SLog.i_file(TAG, "checkTimeout");
            // If creating the thread runs out of memory, ensureHandlerThread leaves mHandler null
            // and the null check below skips the timer. Java locks are reentrant, so the nested
            // synchronized block in ensureHandlerThread does not block on the lock held here.
            ensureHandlerThread();
            final int timeout = getTimeout();
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    {
                        IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(22305, (short) 1);
                        if (runnableRedirector != null) {
                            runnableRedirector.redirect((short) 1, this, QAdPreVideoImpl.this, timeout);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(22305, (short) 2);
                        if (runnableRedirector != null) {
                            runnableRedirector.redirect((short) 2, this);
                            return;
                        }
                        // Only statuses 1, 2 and 3 trigger the timeout handling; any other status
                        // just shuts the thread down.
                        if (mQAdVideoStatus == 1 || mQAdVideoStatus == 2 || mQAdVideoStatus == 3) {
                            VideoAdLogger.uploadLog(mAdRequest.getVid(), "【前贴广告】拉取超时，timeout=" + timeout);
                            handleAdRequestTimeout();
                        }
                        // This runs on the timer thread itself. Quitting it makes the timer
                        // one-shot and lets the next loadAd create a fresh thread.
                        closeHandlerThread();
                    }
                }, timeout);
            }
        }
    }

    @Override
    public void loadAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22010, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Starting the timer first means the 4000 ms countdown also covers the base loadAd call.
        checkTimeout();
        super.loadAd();
    }

    private void ensureHandlerThread() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22010, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        synchronized (mHandlerLock) {
            try {
                // A thread is created only when none is alive; a second loadAd during a live timer
                // reuses the same handler.
                if (mHandlerThread == null) {
                    mHandlerThread = ThreadEx.newHandlerThread("PreVideoAdTimeoutChecker");
                    mHandlerThread.start();
                    mHandler = new Handler(mHandlerThread.getLooper());
                }
            } catch (OutOfMemoryError e) {
            }
        }
    }

    private void closeHandlerThread() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22010, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        synchronized (mHandlerLock) {
            if (mHandlerThread != null) {
                // quit discards messages still queued, including a pending timeout runnable.
                mHandlerThread.quit();
                mHandlerThread = null;
                mHandler = null;
            }
        }
    }

    @Override
    public void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22010, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.release();
        closeHandlerThread();
    }

    private int getTimeout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22010, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // Delay in milliseconds passed to postDelayed: the timer fires four seconds after it is
        // posted.
        return 4000;
    }

    @Override
    public int getAdType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22010, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return 1;
    }

    @Override
    public boolean isBlackBackGround() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22010, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return true;
    }

    /**
     * 要不要禁用广告的mute图标
     *
     * @param disable true:禁用, false:不禁用
     */
    public static void disableMuteButtonIndAd(boolean disable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22010, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{Boolean.valueOf(disable)});
            return;
        }
        // true stores 3, false restores the default 0.
        VOLUME_STRATEGY = disable ? 3 : 0;
    }

    @Override
    public void customAdRequest(AdRequest adRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22010, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, adRequest);
            return;
        }
        // A null request, or the default strategy 0, leaves the request's own volume status
        // untouched.
        if (adRequest != null && VOLUME_STRATEGY != 0) {
            adRequest.setVolumeStatus(VOLUME_STRATEGY);
        }
    }
}
