/*
 * Tracks mid-roll ads against the player's position and sends their reports. loadAd builds an
 * AdResponse asynchronously, and handlerNewAdResponse turns each CMIDROLL anchor binding item into
 * a CMidrollPlayInfo time window. The host calls doRepeatedWork periodically. Once loading has
 * ended, it passes the position read from the AdListener to handlerAdPlay. That method detects
 * when playback enters or leaves each window, fires exposure, progress ("mind") and monitor pings,
 * and hides or shows a SuperCornerAdView inside the attached anchor. Pinged flags on ReportItems
 * and play infos keep each report to one send per visit, and they are cleared when playback leaves
 * the range.
 */
package com.tencent.ads.v2.normalad.cmidroll;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.service.PingService;
import com.tencent.ads.service.ReportEvent;
import com.tencent.ads.v2.anchorad.AnchorAdHelper;
import com.tencent.ads.v2.normalad.CMidrollAd;
import com.tencent.ads.v2.normalad.supercorner.SuperCornerAdView;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CMidrollAdImpl implements CMidrollAd {

    private static final String TAG = CMidrollAdImpl.class.getSimpleName();

    /**
     * Holds at most one window per scene id (see addPlayInfo), filled once by handlerNewAdResponse
     * and scanned on every doRepeatedWork tick.
     */
    private List<CMidrollPlayInfo> playInfoList;

    private AdListener adListener;
    private AdResponse adResponse;
    private AdRequest adRequest;
    private ViewGroup mAnchor;
    /**
     * Set by close; the load callbacks check it so a response arriving after close is dropped.
     */
    private boolean isClose;
    private AdMonitor adMonitor;
    /**
     * Gates handlerAdPlay. It is set on both success and failure, so after a failed load the ticks
     * run over an empty list.
     */
    private boolean isAdLoadingFinished = false;
    /**
     * -1 means no position has been seen yet; handlerAdPlay only records the first position it
     * receives.
     */
    private long lastMoviePos;

    /**
     * The window most recently found in play. close reports it, and informPlayerStatus(6) marks it
     * as dragged.
     */
    private CMidrollPlayInfo currentPlayInfo;

    /**
     * Tolerance in player position units. It is the grace allowed after a window's end and the
     * width of each one-shot report slot.
     */
    private static final int REPORT_TIME_MISS = 1000;


    public CMidrollAdImpl(Context context) {
        playInfoList = new ArrayList<>();
        lastMoviePos = -1;
    }


    @Override
    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
        adMonitor = adRequest.getAdMonitor();
        // Resets the drag flag on the request's monitor before this load reports anything.
        adMonitor.setDrag(0);
        AnchorAdHelper.createAdResponse(adRequest, new AnchorAdHelper.CreateAdResponseListener() {
            @Override
            public void onCreateFinish(AdResponse adResponse) {
                // Set before the isClose check, so it also becomes true for a closed instance.
                isAdLoadingFinished = true;
                if (isClose) {
                    return;
                }
                handlerNewAdResponse(adResponse);
            }

            @Override
            public ErrorCode onCreateFinishInThread(AdResponse adResponse) {
                return null;
            }

            @Override
            public void onCreateFailed(AdResponse adResponse, ErrorCode errorCode) {
                isAdLoadingFinished = true;
                if (isClose) {
                    return;
                }
                fireFailedEvent(errorCode);
            }
        });
    }


    /**
     * Only the first order-list entry of each binding item is used. Items of another ad type,
     * without orders, without a matching AdItem or with zero duration are skipped one by one.
     */
    private void handlerNewAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;

        NewAnchorBindingItem bindingItems[] = adResponse.getAnchorBindingItems();

        if (bindingItems == null || bindingItems.length == 0) {
            return;
        }

        for (NewAnchorBindingItem bindingItem : bindingItems) {

            if (!AdParam.AD_TYPE_CMIDROLL.equals(bindingItem.getAdType())) {
                continue;
            }

            if (bindingItem.getOrderList() == null || bindingItem.getOrderList().length == 0) {
                continue;
            }

            NewAnchorBindingItem.OrderListItem orderListItem = bindingItem.getOrderList()[0];
            AdItem adItem = AnchorAdHelper.findAdItem(orderListItem);
            if (adItem == null) {
                continue;
            }

            CMidrollPlayInfo playInfo = new CMidrollPlayInfo();
            playInfo.setAdItem(adItem);
            playInfo.setSceneId(bindingItem.getSceneId());
            playInfo.setCreId(orderListItem.getCreId());
            // Example: binding time 30000 with duration 15000 gives a window of 30000..45000;
            // handlerAdPlay accepts positions up to 46000.
            playInfo.setBeginTime(bindingItem.getTime());

            long duration = adItem.getDuration(orderListItem.getCreId());

            // A zero duration skips only this item; CMIDROLL binding items listed after it are
            // still added.
            if (duration == 0) {
                continue;
            }

            playInfo.setEndTime(bindingItem.getTime() + duration);
            playInfo.setDuration(duration);

            // The creative's report items are added before the ad item's own other and SDK items,
            // so they are checked first on each tick.
            CreativeItem creativeItem = findCreativeItem(adItem, orderListItem.getCreId());

            if (creativeItem != null) {
                playInfo.addReportOtherItems(creativeItem.getReportOtherItems());
                playInfo.addReportSdkItems(creativeItem.getReportSdkItems());
                playInfo.setCreative(creativeItem);
            }

            // Range 1 makes the report absolute: it fires when the position lies between begin and
            // end. Any other value makes reportTime an offset from the window's begin time (see
            // checkShouldPing).
            if (orderListItem.getReportRange() == 1) {
                ReportItem reportItem = new ReportItem(orderListItem.getReportUrl(),
                        orderListItem.getReportBegin(), orderListItem.getReportEnd(),
                        orderListItem.getReportRange());
                playInfo.setReportItem(reportItem);
            } else {
                ReportItem reportItem = new ReportItem(orderListItem.getReportUrl(),
                        orderListItem.getReportTime());
                playInfo.setReportItem(reportItem);
            }

            playInfo.addReportOtherItems(adItem.getReportUrlOther());
            playInfo.addReportSdkItems(adItem.getReportSdkItem());

            addPlayInfo(playInfo);
        }
    }

    /**
     * The first window added for a scene id wins; later ones with the same id are ignored.
     */
    private void addPlayInfo(CMidrollPlayInfo playInfo) {
        if (playInfo == null) {
            return;
        }

        for (CMidrollPlayInfo playInfo1 : playInfoList) {
            if (playInfo1.getSceneId().equals(playInfo.getSceneId())) {
                return;
            }
        }

        playInfoList.add(playInfo);
    }


    /**
     * Linear search by creative id. Returns null for a null ad item, an empty id, no creatives, or
     * no match.
     */
    private CreativeItem findCreativeItem(AdItem adItem, String creId) {
        if (adItem == null || TextUtils.isEmpty(creId)) {
            return null;
        }
        CreativeItem creativeItems[] = adItem.getCreativeItems();
        if (creativeItems == null || creativeItems.length == 0) {
            return null;
        }

        for (CreativeItem creativeItem : creativeItems) {
            if (creId.equals(creativeItem.getId())) {
                return creativeItem;
            }
        }

        return null;
    }


    @Override
    public void doRepeatedWork() {
        // Without a listener nothing happens and the position is not read, so clearing the
        // listener in close stops all tracking.
        if (getAdListener() != null) {
            long curPos = getAdListener().reportPlayPosition();
            if (isAdLoadingFinished) {
                try {
                    // Any exception from one tick is swallowed so it never reaches the periodic
                    // caller; the next tick runs normally.
                    handlerAdPlay(curPos);
                } catch (Throwable e) {
                }
            }
        }
    }

    private void handlerAdPlay(long currentPosition) {

        //首次调用或当前位置和上一次调用进来时的位置相等的话，只记录位置，直接丢弃
        if (lastMoviePos == -1 || currentPosition == lastMoviePos) {
            lastMoviePos = currentPosition;
            return;
        }

        lastMoviePos = currentPosition;

        // Each window is tested on its own, so overlapping windows can both be in play.
        // currentPlayInfo then ends as the last match in list order.
        for (CMidrollPlayInfo playInfo : playInfoList) {

            //视频位置在播放区
            if (currentPosition >= playInfo.getBeginTime()
                    && currentPosition <= playInfo.getEndTime() + REPORT_TIME_MISS) {

                // An ad item whose oid is 1 gets only one empty ping on entry: no exposure or mind
                // pings and no corner-ad hiding. It still takes the leave path below.
                if (playInfo.getAdItem().getOid() == 1) {
                    if (!playInfo.isInTimeSection()) {
                        AdPing.doEmptyPing(adResponse, playInfo.getAdItem());
                    }
                    playInfo.setInTimeSection(true);
                    currentPlayInfo = playInfo;
                    continue;
                }

                doExposurePing(playInfo, currentPosition);
                doMindPing(playInfo, currentPosition);

                // Checking isInTimeSection before setting it makes inPlay and the corner-ad hiding
                // run only on the first tick inside the window.
                if (!playInfo.isInTimeSection()) {
                    playInfo.inPlay();
                    handlerAdStart(playInfo);
                }
                playInfo.setInTimeSection(true);
                currentPlayInfo = playInfo;
            } else {
                //视频位置不在播放区

                if (playInfo.isInTimeSection()) {
                    // Leave transition: the stay is closed, the monitor report is sent, and report
                    // flags are cleared so re-entering (e.g. after seeking back) reports again.
                    // The corner ad is then shown.
                    playInfo.outPlay();
                    doMonitorPointReport(playInfo, null);
                    resetReportItemPingStatus(playInfo);
                    handlerAdEnd(playInfo);
                }

                playInfo.setInTimeSection(false);

                // Only clears the current window if it is this one, so another window still in
                // play stays current.
                if (playInfo.equals(currentPlayInfo)) {
                    currentPlayInfo = null;
                }
            }
        }

    }

    /**
     * Hides the first SuperCornerAdView among the anchor's direct children, and only for creatives
     * flagged excludeStream.
     */
    private void handlerAdStart(CMidrollPlayInfo playInfo) {
        if (playInfo == null) {
            return;
        }

        CreativeItem creativeItem = playInfo.getCreative();
        if (creativeItem == null || !creativeItem.isExcludeStream()) {
            return;
        }

        if (mAnchor == null) {
            return;
        }

        int childCount = mAnchor.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mAnchor.getChildAt(i);

            if (view instanceof SuperCornerAdView) {
                ((SuperCornerAdView) view).hideWholeAd();
                break;
            }
        }
    }

    /**
     * Shows the corner ad on any window exit, without checking excludeStream.
     */
    private void handlerAdEnd(CMidrollPlayInfo playInfo) {
        if (mAnchor == null) {
            return;
        }

        int childCount = mAnchor.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mAnchor.getChildAt(i);

            if (view instanceof SuperCornerAdView) {
                ((SuperCornerAdView) view).showWholeAd();
                break;
            }
        }
    }

    /**
     * Returns true once per visit to the report slot; leaving the slot clears pinged so a later
     * visit fires again. Example in time mode: begin 30000 and reportTime 5000 give playTime
     * 5000..5999, i.e. positions 35000..35999; at 36200 the flag is reset. The caller's ping
     * method sets pinged.
     */
    private boolean checkShouldPing(CMidrollPlayInfo playInfo, ReportItem reportItem, long currentPosition) {
        boolean doPing = false;

        long playTime = currentPosition - playInfo.getBeginTime();

        if (reportItem.getReportRange() == 1) {
            if (currentPosition >= reportItem.getReportBegin()
                    && currentPosition <= reportItem.getReportEnd()) {
                if (!reportItem.isPinged()) {
                    doPing = true;
                }
            } else {
                reportItem.setPinged(false);
            }
        } else {
            if (playTime >= reportItem.getReportTime()
                    && playTime - reportItem.getReportTime() < REPORT_TIME_MISS) {
                if (!reportItem.isPinged()) {
                    doPing = true;
                }
            } else {
                reportItem.setPinged(false);
            }
        }

        return doPing;
    }


    /**
     * 曝光监测
     *
     * @param currentPosition 当前播放的位置
     */
    private void doExposurePing(CMidrollPlayInfo playInfo, long currentPosition) {

        boolean doPing = false;

        ReportItem reportItem = playInfo.getReportItem();

        // The main item, then the other-vendor items, then the SDK items; SDK items are checked
        // only when both global and app config enable MMA.
        doPing = checkShouldPing(playInfo, reportItem, currentPosition);

        if (doPing) {
            doInnerPing(playInfo.getAdItem(), reportItem);
        }

        List<ReportItem> otherUrlItems = playInfo.getReportOtherItems();

        for (ReportItem item : otherUrlItems) {
            doPing = checkShouldPing(playInfo, item, currentPosition);

            if (doPing) {
                doOtherPing(item);
            }
        }

        if (AdConfig.getInstance().isUseMma() && AppAdConfig.getInstance().isUseMma()) {
            List<ReportItem> otherSdkItems = playInfo.getReportSdkItems();

            for (ReportItem item : otherSdkItems) {
                doPing = checkShouldPing(playInfo, item, currentPosition);

                if (doPing) {
                    doMMAPing(item);
                }
            }
        }

    }


    /**
     * 内部上报
     *
     * @param adItem     广告数据
     * @param reportItem 上报数据
     */
    private void doInnerPing(AdItem adItem, ReportItem reportItem) {
        // Returns before marking pinged when no response exists, so the same slot retries on the
        // next tick.
        if (adResponse == null) {
            return;
        }

        reportItem.setPinged(true);

        ReportEvent report = new ReportEvent();
        report.setLivep(true);

        // Builds the ping parameters from the response and the item's lcount, adds t=0, and sends
        // them encrypted, tagged with the request id.
        Map<String, String> data = AdPing.getPingMap(adResponse, adItem.getLcount());
        data.put("t", "0");
        String url = reportItem.getUrl();
        report.setUrl(url);
        report.setData(data);
        report.setNeedEncryptData(true);

        report.reqId = adResponse.getRequestId();

        PingService.getInstance().doPing(report);
    }

    private void doMMAPing(ReportItem reportItem) {
        if (reportItem == null) {
            return;
        }

        // Marked pinged before the URL check, so an item with an empty URL counts as sent and is
        // not retried within the slot.
        reportItem.setPinged(true);

        if (TextUtils.isEmpty(reportItem.getUrl())) {
            reportItem.setPinged(true);
            return;
        }

        AdPing.doMmaPing(reportItem.getUrl());
    }

    /**
     * 其他厂商上报
     *
     * @param reportItem 上报数据
     */
    private void doOtherPing(ReportItem reportItem) {
        if (reportItem == null) {
            return;
        }

        // Other-vendor pings carry an empty parameter map; only the URL is sent.
        HashMap<String, String> hashMap = new HashMap<>();
        String reportUrl = reportItem.getUrl();
        reportItem.setPinged(true);
        ReportEvent report = new ReportEvent();
        report.setUrl(reportUrl);
        report.setData(hashMap);
        PingService.getInstance().doPing(report);
    }

    /**
     * mind上报
     *
     * @param currentPosition 当前视频的播放位置
     */
    private void doMindPing(CMidrollPlayInfo playInfo, long currentPosition) {
        // Fires at most one progress milestone per call, because each send returns at once, which
        // also skips the later resets on that tick. Each milestone has a 1000-wide slot; example
        // duration 20000: 0% for playTime below 1000, 25% at 5000..5999, 50% at 10000..10999, 75%
        // at 15000..15999, 100% from 19000 onward.
        long playTime = currentPosition - playInfo.getBeginTime();
        long duration = playInfo.getDuration();
        double mind25 = duration * 0.25;
        double mind50 = duration * 0.5;
        double mind75 = duration * 0.75;
        long mind100 = duration;

        // Each milestone is sent with its own event code string and the creative id.
        String oid = String.valueOf(playInfo.getAdItem().getOid());

        Map<String, String> map = new HashMap<>();
        map.put("creative_id", playInfo.getCreId());

        if (playTime < 1000) {
            if (!playInfo.isMind0Pinged()) {
                AdPing.doMindPing(oid, "1000003", map);
                playInfo.setMind0Pinged(true);
                return;
            }
        } else {
            playInfo.setMind0Pinged(false);
        }

        if (playTime >= mind25 && playTime - mind25 < 1000) {
            if (!playInfo.isMind25Pinged()) {
                AdPing.doMindPing(oid, "1000004", map);
                playInfo.setMind25Pinged(true);
                return;
            }
        } else {
            playInfo.setMind25Pinged(false);
        }

        if (playTime >= mind50 && playTime - mind50 < 1000) {
            if (!playInfo.isMind50Pinged()) {
                AdPing.doMindPing(oid, "1000005", map);
                playInfo.setMind50Pinged(true);
                return;
            }
        } else {
            playInfo.setMind50Pinged(false);
        }

        if (playTime >= mind75 && playTime - mind75 < 1000) {
            if (!playInfo.isMind75Pinged()) {
                AdPing.doMindPing(oid, "1000006", map);
                playInfo.setMind75Pinged(true);
                return;
            }
        } else {
            playInfo.setMind75Pinged(false);
        }

        // The 100% condition stays true through the rest of the window and its grace period, so
        // its flag keeps it to a single send.
        if ((playTime >= mind100 - 1000)) {
            if (!playInfo.isMind100Pinged()) {
                AdPing.doMindPing(oid, "1000007", map);
                playInfo.setMind100Pinged(true);
                return;
            }
        } else {
            playInfo.setMind100Pinged(false);
        }
    }

    /**
     * 事件监测上报
     *
     * @param playInfo  播放数据
     * @param errorCode 错误码
     */
    private void doMonitorPointReport(CMidrollPlayInfo playInfo, ErrorCode errorCode) {
        // Fills the shared monitor with this window's scene, times, stay time, drag flag and
        // creative id, then sends it. A null errorCode yields a null error string.
        if (adMonitor == null) {
            return;
        }

        String oid = String.valueOf(playInfo.getAdItem().getOid());
        String errorStr = errorCode == null ? null : String.valueOf(errorCode.getCode());
        AdMonitor.ReportPoint point = new AdMonitor.ReportPoint(oid, errorStr, 0
                , playInfo.getSceneId());

        adMonitor.setReportPoint(point);

        adMonitor.getAndSetIsReport(false);
        adMonitor.setStartTime(playInfo.getBeginTime());
        adMonitor.setEndTime(playInfo.getEndTime());
        adMonitor.setStayTime(playInfo.getStayTime());
        adMonitor.setDrag(playInfo.getDrag());
        adMonitor.setCreativeId(playInfo.getCreId());

        AdPing.doMonitorPing(adMonitor);
    }

    /**
     * 重置上报状态
     */
    private void resetReportItemPingStatus(CMidrollPlayInfo playInfo) {
        playInfo.getReportItem().setPinged(false);
        List<ReportItem> reportItemList = playInfo.getReportOtherItems();
        for (ReportItem reportItem : reportItemList) {
            reportItem.setPinged(false);
        }

        if (AdConfig.getInstance().isUseMma() && AppAdConfig.getInstance().isUseMma()) {
            List<ReportItem> reportSdkItemList = playInfo.getReportSdkItems();
            for (ReportItem reportItem : reportSdkItemList) {
                reportItem.setPinged(false);
            }
        }
    }

    @Override
    public void attachTo(ViewGroup anchor) {
        // Prefers the view tagged "player_ad_root_layout" in the anchor's root view, so the
        // corner-ad search covers the whole ad layer; otherwise the given anchor is used.
        ViewGroup parent = findAdRootLayout(anchor);
        if (parent != null) {
            mAnchor = parent;
        } else {
            mAnchor = anchor;
        }
    }

    private ViewGroup findAdRootLayout(ViewGroup container) {
        if (container == null) {
            return null;
        }
        View rootView = container.getRootView();
        if (rootView == null) {
            return null;
        }
        View adRootView = rootView.findViewWithTag("player_ad_root_layout");
        if (adRootView instanceof ViewGroup) {
            return (ViewGroup) adRootView;
        } else {
            return null;
        }
    }

    @Override
    public void close() {
        // Clearing the listener stops doRepeatedWork. Only the current window gets its stay closed
        // and reported; the corner ad visibility is left as it is.
        isClose = true;
        adListener = null;
        if (currentPlayInfo != null) {
            currentPlayInfo.outPlay();
            doMonitorPointReport(currentPlayInfo, null);
            currentPlayInfo = null;
        }
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    @Override
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }


    @Override
    public void closeLandingView() {

    }

    @Override
    public void createUI(ViewGroup viewGroup) {

    }

    @Override
    public boolean hasLandingView() {
        return false;
    }

    @Override
    public void informAppStatus(int status) {

    }

    @Override
    public void informPlayerStatus(int status) {
        // Only status 6 has an effect: it marks the current window as dragged, and that value is
        // sent with its next monitor report.
        switch (status) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                if (currentPlayInfo != null) {
                    currentPlayInfo.setDrag(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void setAdServieHandler(AdServiceHandler adServieHandler) {

    }

    @Override
    public void setEnableClick(boolean enableClick) {

    }

    @Override
    public void setMiniView(boolean miniView) {

    }

    /**
     * A failed load is reported only through the monitor with its error code; no listener callback
     * is made.
     */
    private void fireFailedEvent(ErrorCode retCode) {
        if (adMonitor != null) {
            adMonitor.setErrorCode(retCode);
            AdPing.doMonitorPing(adMonitor);
        }
    }

}
