/*
 * Combines two player ads behind one WholeAd: a SuperCornerAd and a CMidrollAd, each taken from
 * PlayerAdFactory and left null if the factory gives something else. Lifecycle, status, listener
 * and handler calls go to whichever children exist. The corner ad gets the caller's AdRequest as
 * is, while the mid-roll ad gets a copy rebuilt by newRequest. Player status codes drive one
 * TimerRunnable on a worker pool, and each of its ticks hops to the main looper to call
 * doRepeatedWork on both ads. Touch, landing view, click enabling and listener lookup reach the
 * corner ad only.
 */
package com.tencent.ads.v2.normalad.whole;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.v2.PlayerAd;
import com.tencent.ads.v2.PlayerAdFactory;
import com.tencent.ads.v2.normalad.CMidrollAd;
import com.tencent.ads.v2.normalad.SuperCornerAd;
import com.tencent.ads.v2.normalad.WholeAd;
import com.tencent.ads.v2.utils.BaseTimerRunnable;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ams.adcore.utility.WorkThreadManager;

import java.util.HashMap;
import java.util.Map;

public class WholeAdImpl implements WholeAd {

    private static final String TAG = WholeAdImpl.class.getSimpleName();

    /**
     * Repeating task for the worker pool, where BaseTimerRunnable supplies the repeat schedule and
     * stop. Each tick posts to the main thread, so the children's doRepeatedWork runs on the UI
     * thread and never on the pool thread.
     */
    public class TimerRunnable extends BaseTimerRunnable {

        /**
         * Written by pause and resume, and read on the pool thread in doRepeatedWork, so volatile
         * makes a change visible to the next tick. While it is set, ticks still happen but post
         * nothing.
         */
        private volatile boolean isPause;

        @Override
        public void doRepeatedWork() {
            if (!isPause) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The ad fields are read when the posted Runnable runs, not when it is
                        // queued.
                        if (superCornerAd != null) {
                            superCornerAd.doRepeatedWork();
                        }
                        if (cmidrollAd != null) {
                            cmidrollAd.doRepeatedWork();
                        }
                    }
                });
            }
        }

        @Override
        public void doPreparation() {

        }

        public synchronized void pause() {
            isPause = true;
        }

        public synchronized void resume() {
            isPause = false;
        }
    }

    /**
     * Stays null when the factory returns another type or null, which is why every delegating
     * method checks it first.
     */
    private SuperCornerAd superCornerAd;
    private CMidrollAd cmidrollAd;

    /**
     * Created by the first start and never cleared, so stop keeps it and later start or resume
     * calls only flip its pause flag.
     */
    private TimerRunnable timerRunnable;

    /**
     * Set only by close. It stops start from creating a timer, and resume with no timer goes
     * through start, so resume is blocked too.
     */
    private boolean isClose;

    public WholeAdImpl(Context context) {
        createSuperCornerAd(context);
        createCMidrollAd(context);
    }

    private void createSuperCornerAd(Context context) {
        // The instanceof test is false for a null result as well as for another PlayerAd type, so
        // either case leaves the field null.
        PlayerAd ad = PlayerAdFactory.createAd(context, 9);
        if (ad instanceof SuperCornerAd) {
            this.superCornerAd = (SuperCornerAd) ad;
        }
    }

    private void createCMidrollAd(Context context) {
        PlayerAd ad = PlayerAdFactory.createAd(context, 17);
        if (ad instanceof CMidrollAd) {
            this.cmidrollAd = (CMidrollAd) ad;
        }
    }

    @Override
    public void createUI(ViewGroup playerLayoutContainer) {

    }

    @Override
    public void attachTo(ViewGroup playerLayoutContainer) {
        if (superCornerAd != null) {
            superCornerAd.attachTo(playerLayoutContainer);
        }
        if (cmidrollAd != null) {
            cmidrollAd.attachTo(playerLayoutContainer);
        }
    }

    @Override
    public void loadAd(AdRequest request) {
        // The corner ad shares the caller's request object. The mid-roll ad gets its own request,
        // so its type, maps and monitor settings don't touch the original.
        if (superCornerAd != null) {
            superCornerAd.loadAd(request);
        }
        if (cmidrollAd != null) {
            cmidrollAd.loadAd(newRequest(request));
        }
    }

    // Builds the mid-roll request (ad type 17) from the player's original request.
    private AdRequest newRequest(AdRequest request) {
        AdRequest ret = new AdRequest(request.getVid(), request.getCid(), 17);
        ret.setUin(request.getUin());
        ret.setLoginCookie(request.getLoginCookie());
        ret.setFmt(request.getFmt());
        ret.setMid(AdStore.getInstance().getMid());
        ret.setSdtfrom(request.getSdtfrom());
        ret.setPlatform(request.getPlatform());
        ret.setPu(request.getPu());
        ret.setGuid(request.getGuid());
        ret.setCache(request.isCached());
        ret.setPlayMode(request.getPlayModeStr());
        ret.setLive(request.getLive());
        ret.setVideoDura(request.getVideoDura());
        ret.setAdListener(request.getAdListener());

        // Collects request-info entries first and report-info entries second, so on a duplicate
        // key the report value wins because putAll overwrites.
        Map<String, String> otherInfo = new HashMap<>();
        addRequestInfo(ret, request, otherInfo);
        addReportInfo(ret, request, otherInfo);
        // Set up only after both maps are copied, so otherInfo is complete when it is handed to
        // the monitor.
        AdMonitor monitor = ret.getAdMonitor();
        monitor.setRequestId(ret.getRequestId());
        monitor.setOtherInfo(otherInfo);
        monitor.setAdType(ret.getAdType(), ret.isOfflineCPD());
        monitor.setTpid(ret.getSingleRequestInfo("tpid"));
        monitor.setRequestId(ret.getRequestId());
        monitor.setStartReqTime(System.currentTimeMillis());
        monitor.setStep("2");
        monitor.setBid("10021008");
        return ret;
    }

    private void addRequestInfo(AdRequest dest, AdRequest src, Map<String, String> otherInfo) {
        HashMap<String, String> request = safeCloneMap(src.getRequestInfoMap());
        dest.setRequestInfoMap(request);
        otherInfo.putAll(request);
    }

    private void addReportInfo(AdRequest dest, AdRequest src, Map<String, String> otherInfo) {
        HashMap<String, String> report = safeCloneMap(src.getReportInfoMap());
        dest.setReportInfoMap(report);
        otherInfo.putAll(report);
    }

    /**
     * For a HashMap source, returns HashMap.clone, a shallow copy: putting or removing keys in the
     * copy leaves the caller's map unchanged. A null source or any other Map type, for example a
     * TreeMap, yields a new empty map, so its entries are not carried over.
     */
    private HashMap<String, String> safeCloneMap(Map<String, String> src) {
        if (src instanceof HashMap) {
            Object clone = ((HashMap<String, String>) src).clone();
            if (clone instanceof HashMap<?, ?>) {
                return (HashMap<String, String>) clone;
            }
        }
        return new HashMap<String, String>();
    }

    @Override
    public void informAppStatus(int status) {
        if (superCornerAd != null) {
            superCornerAd.informAppStatus(status);
        }
        if (cmidrollAd != null) {
            cmidrollAd.informAppStatus(status);
        }
    }

    @Override
    public void informPlayerStatus(int status) {
        // Codes 2 to 5 start, pause, resume or stop the timer, and 6 and 7 reach empty methods.
        // For 1 or any other value the switch does nothing, but every code is still forwarded to
        // both children below.
        switch (status) {
            case 1:
                break;
            case 2:
                start();
                break;
            case 3:
                pause();
                break;
            case 4:
                resume();
                break;
            case 5:
                stop();
                break;
            case 6:
                seek();
                break;
            case 7:
                sizeChange();
                break;
        }
        if (superCornerAd != null) {
            superCornerAd.informPlayerStatus(status);
        }
        if (cmidrollAd != null) {
            cmidrollAd.informPlayerStatus(status);
        }
    }

    /**
     * Example: start, pause, then start again. The second call finds the existing timer and calls
     * resume, so no second TimerRunnable is submitted to the pool.
     */
    public void start() {
        if (isClose) {
            return;
        }
        if (timerRunnable != null) {
            resume();
            return;
        }
        timerRunnable = new TimerRunnable();
        WorkThreadManager.getInstance().getImmediateThreadPool().execute(timerRunnable);
    }

    public void pause() {
        if (timerRunnable != null) {
            timerRunnable.pause();
        }
    }

    /**
     * With no timer yet, resume behaves as start, so a resume that arrives before any start still
     * launches ticking unless close has run.
     */
    public void resume() {
        if (timerRunnable == null) {
            start();
            return;
        }
        timerRunnable.resume();
    }

    public void seek() {

    }

    /**
     * Keeps the reference, so a later start or resume reuses this same runnable instead of
     * creating a new one.
     */
    public void stop() {
        if (timerRunnable != null) {
            timerRunnable.stop();
        }
    }

    public void sizeChange() {

    }

    @Override
    public void close() {
        // Setting the flag first means any start that comes in afterwards returns at once. The
        // children are closed, and then the timer is stopped last.
        isClose = true;
        if (superCornerAd != null) {
            superCornerAd.close();
        }
        if (cmidrollAd != null) {
            cmidrollAd.close();
        }
        stop();
    }

    @Override
    public boolean onTouchEvent(View v, MotionEvent event) {
        // Only the corner ad handles touches. Without it, false reports the event as unhandled.
        if (superCornerAd != null) {
            return superCornerAd.onTouchEvent(v, event);
        }
        return false;
    }

    @Override
    public boolean hasLandingView() {
        if (superCornerAd != null) {
            return superCornerAd.hasLandingView();
        }
        return false;
    }

    @Override
    public void closeLandingView() {
        if (superCornerAd != null) {
            superCornerAd.closeLandingView();
        }
    }

    @Override
    public void setEnableClick(boolean enable) {
        if (superCornerAd != null) {
            superCornerAd.setEnableClick(enable);
        }
    }

    @Override
    public void setMiniView(boolean showMiniView) {

    }

    @Override
    public AdListener getAdListener() {
        // Read back from the corner ad only, even though setAdListener sets both children. Returns
        // null when the corner ad was not created.
        if (superCornerAd != null) {
            return superCornerAd.getAdListener();
        }
        return null;
    }

    @Override
    public void setAdListener(AdListener listener) {
        if (superCornerAd != null) {
            superCornerAd.setAdListener(listener);
        }
        if (cmidrollAd != null) {
            cmidrollAd.setAdListener(listener);
        }
    }

    @Override
    public void setAdServieHandler(AdServiceHandler adServiceHandler) {
        if (superCornerAd != null) {
            superCornerAd.setAdServieHandler(adServiceHandler);
        }
        if (cmidrollAd != null) {
            cmidrollAd.setAdServieHandler(adServiceHandler);
        }
    }
}
