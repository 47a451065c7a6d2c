/*
 * Runs a repeating ad-request loop that, while enabled in configuration, reloads the shared
 * request on each tick and turns the first item of each response into an AdBarrageView handed to
 * the listener. A Handler message with what 0 drives the loop: start schedules the first tick
 * after the configured delay, each tick requests an ad and reschedules itself after the interval,
 * and pause and resume record elapsed time so the rhythm continues. The request, responses and
 * monitors live in static maps shared by all instances, so attach, detach, click and quality
 * callbacks can find them from a view's item. stop clears them, after which detach pings and
 * clicks do nothing.
 */
package com.tencent.ads.v2.normalad.barrage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.v2.normalad.BarrageAd;
import com.tencent.ads.v2.normalad.NormalAdView;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.service.AdCoreQuality;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;
import java.util.Map;

public class BarrageAdView extends NormalAdView implements BarrageAd {

    private static final String TAG = BarrageAdView.class.getSimpleName();

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_STOP = 3;

    private AdBarrageListener mAdBarrageListener;

    /**
     * Used by the landing-page hooks so that only a running loop is paused and only a paused loop
     * is resumed.
     */
    private int status = STATUS_IDLE;

    private AdResponse currentResp;
    /**
     * Elapsed-realtime of the most recent tick; it stays 0 until the first tick, and resume uses
     * that 0 to pick the start delay instead of the interval.
     */
    private long lastMakeTime;
    /**
     * Time from the last tick to the moment of pause; resume waits only the rest of the interval.
     */
    private long loopSpendTime;
    /**
     * Tick counter sent with each request through setZCIndex; resume also advances it for
     * intervals that passed while paused.
     */
    private int zcindex = 0;

    /**
     * Keyed by request id so addQuality can find the response that a landing-page quality report
     * belongs to.
     */
    private static Map<String, AdResponse> reqRespMap = new HashMap<String, AdResponse>();
    private static Map<AdItem, AdResponse> respMap = new HashMap<AdItem, AdResponse>();
    private static Map<AdItem, AdMonitor> monitorMap = new HashMap<AdItem, AdMonitor>();
    /**
     * Set only by a successful doLoadAd and cleared by stop; while it is null, attach and detach
     * send no pings.
     */
    private static AdRequest adRequest;

    /**
     * 处理load和impression事件
     */
    public static void handlerAttach(AdBarrageView view) {
        // Sends an exposure ping on each attach and adds the view's oid to the monitor of the
        // current request, which may be newer than the request that produced this view.
        if (adRequest != null) {
            AdPing.handleExposurePing(adRequest, 0, 0, true, false);
            AdMonitor adMonitor = adRequest.getAdMonitor();
            if (adMonitor != null
                    && view.getData() != null) {
                adMonitor.addOid(String.valueOf(view.getData().getOid()));
            }
        }
    }

    public static void handlerDetach(AdBarrageView view) {
        if (adRequest != null) {
            AdItem adItem = view.getData();
            // Removing the entry means the monitor ping is sent at most once per stored item, even
            // if the view detaches again.
            AdMonitor adMonitor = monitorMap.remove(adItem);
            if (adMonitor != null) {
                AdPing.doMonitorPing(adMonitor);
            }
        }
    }

    public static void addQuality(AdCoreQuality adCoreQuality) {
        AdResponse adResponse = reqRespMap.get(adCoreQuality.reqId);
        if (adResponse != null) {
            // The quality's index selects the slot in the response's media item stats array.
            adResponse.getMediaItemStats()[adCoreQuality.index].addItem(adCoreQuality);
        }
    }

    public BarrageAdView(Context context) {
        super(context);
    }

    @Override
    public void openLandingPage(String landingPageUrl, boolean useSysBrowser, AdItem adItem, ReportClickItem[] reportItems) {
        super.openLandingPage(landingPageUrl, useSysBrowser, adItem, reportItems);
        // Stops new requests while the landing page covers the player.
        if (getStatus() == STATUS_RUNNING) {
            pause();
        }
    }

    @Override
    public void onLandingViewClosed() {
        super.onLandingViewClosed();
        if (getStatus() == STATUS_PAUSE) {
            resume();
        }
    }

    @Override
    public void receiveLandingPageQuality(AdCoreQuality quality) {
        addQuality(quality);
    }

    @Override
    public void doLoadAd(AdRequest request) {
        // 只在加载未失败时保存请求
        super.doLoadAd(request);
        // mErrorCode comes from the superclass load; on failure the earlier saved request is kept.
        if (mErrorCode != null) {
            return;
        }
        adRequest = request;
    }

    private static AdResponse getAdResponseForItem(AdItem adItem) {
        return respMap.get(adItem);
    }

    private static int getItemIndexInResponse(AdItem adItem, AdResponse resp) {
        if (resp.getAdItemArray() != null) {
            for (int i = 0; i < resp.getAdItemArray().length; i++) {
                // Compared by reference, so only the same AdItem object that makeAd stored is
                // found.
                if (resp.getAdItemArray()[i] == adItem) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void setAdBarrageListener(AdBarrageListener listener) {
        mAdBarrageListener = listener;
        // Clearing the listener destroys the view, which stops the loop and empties the shared
        // maps.
        if (mAdBarrageListener == null) {
            destroy();
        }
    }

    @Override
    public void start() {
        // When disabled, start leaves the status unchanged and schedules nothing.
        if (!AdConfig.getInstance().isEnableWD()) {
            return;
        }
        // Removing first keeps at most one pending tick.
        repeatHandler.removeMessages(0);
        repeatHandler.sendEmptyMessageDelayed(0, startDelayTime());
        status = STATUS_RUNNING;
    }

    @Override
    public void stop() {
        repeatHandler.removeMessages(0);
        mAdBarrageListener = null;
        reqRespMap.clear();
        respMap.clear();
        monitorMap.clear();
        adRequest = null;
        status = STATUS_STOP;
    }

    @Override
    public void pause() {
        // Example: pausing 12 s after a tick with a 30 s interval stores 12000, so resume
        // schedules the next tick 18000 ms later.
        loopSpendTime = SystemClock.elapsedRealtime() - lastMakeTime;
        repeatHandler.removeMessages(0);
        status = STATUS_PAUSE;
    }

    @Override
    public void resume() {
        if (!AdConfig.getInstance().isEnableWD()) {
            return;
        }
        if (lastMakeTime > 0 && SystemClock.elapsedRealtime() > lastMakeTime) {
            // Integer division counts whole intervals since the last tick, including the paused
            // time; 65 s elapsed with a 30 s interval adds 2.
            zcindex += (SystemClock.elapsedRealtime() - lastMakeTime) / intervalTime();
        }
        repeatHandler.removeMessages(0);
        repeatHandler.sendEmptyMessageDelayed(0, lastMakeTime > 0 ? intervalTime() - loopSpendTime : startDelayTime());
        status = STATUS_RUNNING;
    }

    public int getStatus() {
        return status;
    }

    private long startDelayTime() {
        // Configuration gives seconds; the long literal makes the millisecond product a long.
        return AdConfig.getInstance().getFirstBarrageAdTime() * 1000L;
    }

    private long intervalTime() {
        return AdConfig.getInstance().getBarrageAdTimeInterval() * 1000L;
    }

    private void requestAd() {
        // If the previous load has not answered yet, it is cancelled and error 208 is reported on
        // its monitor before the request is reused.
        if (!isAdLoadingFinish()) {
            //未到达ad回调
            cancelRequestAd();
            adRequest.getAdMonitor().setErrorCode(new ErrorCode(208,
                    "AD request is closed by user."));
            AdPing.doMonitorPing(adRequest.getAdMonitor());
        }
        // A new request id and a fresh monitor on each tick keep the per-request map entries and
        // monitors apart.
        resetRequest();
        loadAd(adRequest);
    }

    private void resetRequest() {
        if (adRequest != null) {
            adRequest.initRequestId();
            adRequest.setZCIndex(zcindex);

            AdMonitor adMonitor = new AdMonitor();
            adMonitor.setRequestId(adRequest.getRequestId());
            adMonitor.setMovieId(adRequest.getVid());
            adMonitor.setPu(adRequest.getPu());
            adMonitor.setLive(adRequest.getLive());
            adMonitor.setOffline(String.valueOf(adRequest.getOffline()));
            adRequest.setAdMonitor(adMonitor);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler repeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    requestAd();
                    // zcindex is incremented after the request, so the first tick sends 0 and the
                    // next sends 1.
                    lastMakeTime = SystemClock.elapsedRealtime();
                    zcindex++;
                    removeMessages(0);
                    sendEmptyMessageDelayed(0, intervalTime());
                    break;
            }
        }
    };

    private void makeAd() {
        if (adRequest == null || currentResp == null || currentResp.getAdItemArray() == null || currentResp.getAdItemArray().length == 0) {
            return;
        }
        // Only the first item of a response becomes a view.
        AdItem adItem = currentResp.getAdItemArray()[0];
        //oid 为 1 表示该 vid 无广告
        if (adItem.getOid() == 1) {
            // For the no-ad item, an empty ping and error 101 are reported, and no view is
            // created.
            AdPing.doEmptyPing(currentResp, adItem);
            adRequest.getAdMonitor().setErrorCode(new ErrorCode(101,
                    "no ad for this vid."));
            AdPing.doMonitorPing(adRequest.getAdMonitor());
            return;
        }
        final AdBarrageView adBarrageView = new AdBarrageView(getContext());
        adBarrageView.setData(adItem);

        //加载和展现
        adBarrageView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handlerAttach(adBarrageView);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handlerDetach(adBarrageView);
            }
        });

        //设置点击事件
        adBarrageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                handlerAdClick(adBarrageView);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        if (mAdBarrageListener != null) {
            mAdBarrageListener.onAdBarrageReceive(adBarrageView);
        }
        // Recorded after the listener call so that clicks, detaches and quality reports on this
        // item can find its response and monitor.
        reqRespMap.put(adRequest.getRequestId(), currentResp);
        respMap.put(adItem, currentResp);
        monitorMap.put(adItem, adRequest.getAdMonitor());
    }

    public void handlerAdClick(AdBarrageView adBarrageView) {
        // Resolves the item's response and position from the shared maps, then delegates to
        // doClick; unknown items, such as after stop, are ignored.
        AdResponse resp = getAdResponseForItem(adBarrageView.getData());
        if (resp == null) {
            return;
        }
        int index = getItemIndexInResponse(adBarrageView.getData(), resp);
        if (index < 0) {
            return;
        }
        doClick(resp, index);
    }

    @Override
    public void handlerAdResponse(AdResponse response) {
        super.handlerAdResponse(response);
        // Saved before the empty check because makeAd reads currentResp rather than a parameter.
        currentResp = response;
        mAdMonitor.setAdQualityArray(response.getMediaItemStats());
        if (response.getAdItemArray().length == 0) {
            return;
        }
        makeAd();
    }

    @Override
    public void fireFailedEvent(ErrorCode errorCode) {
        super.fireFailedEvent(errorCode);
        // Failures also flush the monitor ping so the failed request is reported.
        handleMonitorPing();
    }

    @Override
    public void destroy() {
        // stop runs first so the loop and the shared maps are cleared before superclass teardown.
        stop();
        super.destroy();
    }
}
