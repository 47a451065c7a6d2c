/*
 * Shows timed overlay ads on top of a playing video and reports their exposures, clicks and
 * errors. Ad data arrives by one of two paths: a lives request answered in onRequestFinish, or the
 * anchor helper when anchor joining is enabled. Either path turns the response into PlayInfo
 * entries in playInfoList, and isAdLoadingFinished marks when that is done. After that, each
 * doRepeatedWork tick compares the player position with every entry's time window, then adds or
 * removes an AdSuperCornerView child and sends exposure and monitor pings. Layout changes
 * reposition those children, and player status codes pause, resume or stop them.
 */
package com.tencent.ads.v2.normalad.supercorner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ads.common.ServiceManager;
import com.tencent.ads.common.dataservice.lives.CacheType;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.common.offlineservice.OfflineVideoInfo;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.Anchor;
import com.tencent.ads.data.AnchorBindingItem;
import com.tencent.ads.data.AnchorRuleItem;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.service.PingService;
import com.tencent.ads.service.ReportEvent;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.PlayerAdView;
import com.tencent.ads.v2.anchorad.AnchorAdHelper;
import com.tencent.ads.v2.normalad.NormalAdView;
import com.tencent.ads.v2.normalad.SuperCornerAd;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SuperCornerAdView extends NormalAdView implements SuperCornerAd,
        View.OnLayoutChangeListener {

    private static final String TAG = SuperCornerAdView.class.getSimpleName();
    /**
     * Set as the view tag on children of whole-type entries when they are created in
     * addAdSuperCornerView.
     */
    private static final String WHOLE_AD_TAG = "ad_supercorner_whole";

    /**
     * Touch coordinates kept between events: downX and downY are set on ACTION_DOWN, and the rest
     * are refreshed in onTouchEvent, so a tap can be recognised on ACTION_UP by comparing the two
     * positions.
     */
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public float rawX;
    public float rawY;

    /**
     * Toggled by hideWholeAd and showWholeAd, and read on every tick by
     * hideWholeAdWhenSceneAdPlaying, so a change takes effect at the next position update.
     */
    private boolean shouldHideWholeAd;

    /**
     * Starts at 5 and is decremented once by each onError callback of a child view.
     */
    private int retryPlayTimes = 5;

    // 记录当前播放位置
    private long lastMoviePos = -1;

    /**
     * Copy-on-write list, so the tick, touch, pause and stop loops can iterate it while a load
     * callback appends entries, without a ConcurrentModificationException. addPlayInfo keeps at
     * most one entry per anchor id.
     */
    private List<PlayInfo> playInfoList = new CopyOnWriteArrayList<PlayInfo>();

    /**
     * The response last handled by either load path; it supplies the video duration, the empty
     * pings and the item index used for clicks.
     */
    private AdResponse adResponse;

    // 容器大小
    private int containerWidth;
    /**
     * Last container size seen by onLayoutChange; both start at 0, so the first non-empty layout
     * always counts as a change.
     */
    private int containerHeight;

    /**
     * Kept so destroy can abort this request and detach itself as its callback target.
     */
    private BasicLivesRequest request;

    public SuperCornerAdView(Context context) {
        super(context);
        // Registers for layout changes so child ads follow the container size; stop() removes this
        // listener again.
        addOnLayoutChangeListener(this);
    }

    @Override
    public LivesRequest createLivesRequest(AdRequest adRequest) {
        BasicLivesRequest request = new BasicLivesRequest(9);
        if (isContinuePlay(adRequest)) {
            request.setCacheType(CacheType.CACHE_FIRST);
        } else {
            request.setCacheType(CacheType.HTTP_FIRST);
        }
        request.setParams(AdPing.getLViewMap(adRequest, true));
        request.setMonitor(adRequest.getAdMonitor());
        request.setRequestId(adRequest.getRequestId());
        request.setAsyncInjector(this);
        request.setContinuePlay(isContinuePlay(adRequest));
        request.setOffline(adRequest.isPlayCacheVideo());
        request.setLoadByJce(LivesUtils.checkAdLoadByJce(9));
        this.request = request;
        return request;
    }

    @Override
    public void destroy() {
        // Aborts any pending request and clears the injector first, so no load callback runs
        // against a destroyed view. stop() then removes the children on the main thread.
        if (this.request != null) {
            ServiceManager.getLivesLviewService().abort(this.request, this, true);
            this.request.setAsyncInjector(null);
        }
        stop();
        super.destroy();
    }

    @Override
    public void doLoadAd(AdRequest adRequest) {
        // With this config flag off nothing is loaded, so playInfoList stays empty and the ticks
        // show nothing.
        if (!AdConfig.getInstance().isEnableWSJ()) {
            return;
        }
        super.doLoadAd(adRequest);
    }

    @Override
    public void doRepeatedWork() {
        if (getAdListener() != null) {
            long pos = getAdListener().reportPlayPosition();
            if (isAdLoadingFinished) {
                try {
                    handlerAdPlay(pos);
                } catch (Throwable e) {
                }
            }
        }
    }

    @Override
    public ErrorCode fetchFodder(VideoInfo pVideoInfo) {
        AdItem[] adItemArray = pVideoInfo.getAdItem();
        return (adItemArray == null || adItemArray.length == 0) ? null
                : this.fetchFodder(adItemArray);
    }

    @Override
    public void handlerAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
        if (adResponse.getAdItemArray() == null || adResponse.getAdItemArray().length == 0) {
            return;
        }
        Map<String, CreativeItem> cidMap = new HashMap<String, CreativeItem>();
        Map<String, AnchorRuleItem> ruleMap = new HashMap<String, AnchorRuleItem>();
        Map<String, Anchor> anchorMap = new HashMap<String, Anchor>();
        try {
            // 获取 rule、anchor 信息
            if (adResponse.getAnchorRuleItems() != null) {
                for (AnchorRuleItem ruleItem : adResponse.getAnchorRuleItems()) {
                    ruleMap.put(ruleItem.getId(), ruleItem);
                    if (ruleItem.getAnchors() != null) {
                        for (Anchor anchor : ruleItem.getAnchors()) {
                            anchorMap.put(anchor.getId(), anchor);
                        }
                    }
                }
            }

            if (adResponse.getAdItemArray() != null) {
                for (AdItem adItem : adResponse.getAdItemArray()) {
                    // The exposure ping later reads this count through getPingMap.
                    adItem.setLcount(1);

                    if (!isAdValid(adItem)) {
                        continue;
                    }

                    // 获取 creative 信息
                    if (adItem.getCreativeItems() != null) {
                        for (CreativeItem creativeItem : adItem.getCreativeItems()) {
                            cidMap.put(creativeItem.getId(), creativeItem);
                        }
                    }

                    // 构造运行队列
                    if (adItem.getAnchorBindingItems() != null) {
                        for (AnchorBindingItem anchorBingdingItem : adItem.getAnchorBindingItems()) {
                            PlayInfo playInfo = new PlayInfo();
                            playInfo.setAdItem(adItem);

                            // A binding missing any of the three ids cannot be resolved, so an
                            // exception ping is sent and only that binding is skipped.
                            if (anchorBingdingItem.getRuleId() == null
                                    || anchorBingdingItem.getAnchorId() == null
                                    || anchorBingdingItem.getCid() == null) {
                                AdPing.doExcptionPing(
                                        "Create playinfo failed because ruleId(anchorId, cid) is null!");
                                continue;
                            }

                            ErrorCode errorCode = null;
                            AnchorRuleItem ruleItem = ruleMap.get(anchorBingdingItem.getRuleId());
                            if (ruleItem == null) {
                                AdPing.doExcptionPing(
                                        "Create playinfo failed because ruleItem is null!");
                                continue;
                            }
                            playInfo.setAnchorRuleType(ruleItem.getType());
                            Anchor anchor = anchorMap.get(anchorBingdingItem.getAnchorId());
                            playInfo.setAnchor(anchor);

                            // A binding whose anchor id matches no anchor in the rules is dropped
                            // without any report.
                            if (anchor != null) {
                                // For rule type "1", anchor end is subtracted from the video
                                // length scaled by 1000. For example, a duration of 600 with
                                // anchor end 30000 gives endTime 570000; with anchor begin 580000,
                                // endTime is below begin and error 252 is raised. Other rule types
                                // only require begin to lie within the scaled duration.
                                if ("1".equals(ruleItem.getType())) {
                                    long endTime = adResponse.getVideoDuration() * 1000
                                            - anchor.getEnd();

                                    if (endTime < 0 || endTime < anchor.getBegin()) {
                                        errorCode = new ErrorCode(
                                                252,
                                                "super corner ad has no achor item.");
                                    } else {
                                        playInfo.setEndTime(endTime);
                                    }
                                } else {
                                    if (anchor.getBegin() > adResponse.getVideoDuration() * 1000) {
                                        errorCode = new ErrorCode(
                                                252,
                                                "super corner ad has no achor item.");
                                    }
                                }

                                CreativeItem creativeItem = null;
                                if (errorCode == null) {
                                    creativeItem = cidMap.get(anchorBingdingItem.getCid());
                                    if (creativeItem == null) {
                                        errorCode = new ErrorCode(
                                                253,
                                                "super corner ad has no creative item.");
                                    } else if (creativeItem.getDuration() == 0) {
                                        errorCode = new ErrorCode(
                                                254,
                                                "super corner ad with error creative item.");
                                    } else {
                                        playInfo.setCreative(creativeItem);

                                        // Readiness is waived for VV-monitor entries, since they
                                        // never create a view.
                                        if (!creativeItem.isReady() && !playInfo.isVVMonitor()) {
                                            errorCode = new ErrorCode(
                                                    220,
                                                    "Failed loading ad image or video failed.");
                                        }
                                    }
                                }
                                // Creative report items are added first, then the binding and item
                                // report items are appended after them.
                                if (creativeItem != null) {
                                    playInfo.addReportOtherItems(creativeItem.getReportOtherItems());
                                    playInfo.addReportSdkItems(creativeItem.getReportSdkItems());
                                    playInfo.addReportClickItems(creativeItem.getReportClickItems());
                                }

                                playInfo.setLink(anchorBingdingItem.getLink());
                                playInfo.setReportUrl(anchorBingdingItem.getReportUrl());
                                playInfo.setReportItem(new ReportItem(
                                        anchorBingdingItem.getReportUrl(), 0));
                                playInfo.addReportOtherItems(adItem.getReportUrlOther());
                                playInfo.addReportSdkItems(adItem.getReportSdkItem());
                                playInfo.addReportClickItems(adItem.getReportClickItems());

                                // Entries with oid 1 are kept whatever errorCode holds: they
                                // report 101, share their report item with the AdItem, and get a
                                // 2000 window. handlerAdPlay sends only an empty ping for them.
                                // Any other entry with an error is reported and not added.
                                if (adItem.getOid() == 1L) {
                                    doMonitorPointReport(
                                            playInfo,
                                            new ErrorCode(
                                                    101,
                                                    "no ad for this vid."));
                                    adItem.setReportItem(playInfo.getReportItem());
                                    playInfo.setCreativeDuration(2000);
                                } else if (errorCode != null) {
                                    doMonitorPointReport(playInfo, errorCode);
                                    continue;
                                }

                                addPlayInfo(playInfo);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void handlerAnchorAdResponse(AdRequest request) {
        // Alternate load path. onCreateFinishInThread loads material files off the main flow
        // through fetchFodder. Both final callbacks set isAdLoadingFinished before the destroyed
        // check, so the flag is set even when the view is already gone.
        AnchorAdHelper.createAdResponse(request, new AnchorAdHelper.CreateAdResponseListener() {

            @Override
            public ErrorCode onCreateFinishInThread(AdResponse response) {
                return fetchFodder(response.getAdItemArray());
            }

            @Override
            public void onCreateFinish(AdResponse response) {
                // 加载广告完成
                isAdLoadingFinished = true;
                if (mViewState == PlayerAdView.ViewState.DESTROYED) {
                    return;
                }
                handlerNewAdResponse(response);
                if (getAdListener() != null) {
                    getAdListener().onReceiveAd(null, 9);
                }
                updateOffline();
            }

            @Override
            public void onCreateFailed(AdResponse response, ErrorCode errorCode) {
                isAdLoadingFinished = true;
                if (mViewState == PlayerAdView.ViewState.DESTROYED) {
                    return;
                }
                fireFailedEvent(errorCode);
            }
        });
    }

    /**
     * The first call only records the position, and an unchanged position (for example while
     * paused) does nothing. Whole entries use the open window (begin, end); other entries use
     * [begin, begin + creativeDuration). Example: begin 10000 and duration 5000. At 12000 a view
     * is added starting 2000 into the creative, and at 15000 it is outside the window, so the view
     * is stopped and removed.
     */
    private void handlerAdPlay(long moviePos) {
        if (lastMoviePos == -1
                || moviePos == lastMoviePos) {
            lastMoviePos = moviePos;
            return;
        }
        lastMoviePos = moviePos;
        for (PlayInfo info : playInfoList) {
            if (info.isWhole()) {
                if (moviePos > info.getBeginTime() && moviePos < info.getEndTime()) {
                    if (info.getAdItem().getOid() == 1L) {
                        // inTimeSection limits the empty ping to once per entry into the window.
                        if (!info.isInTimeSection()) {
                            AdPing.doEmptyPing(adResponse, info.getAdItem());
                        }
                        info.setInTimeSection(true);
                        continue;
                    }

                    // Only status 0 is started, so an entry that has completed (3) or is paused
                    // (2) is not restarted while it stays in the window.
                    if (0 == info.getPlayStatus()) {
                        if (addAdSuperCornerView(info, 0)) {
                            info.setPlayStatus(1);
                            info.setShowing(true);

                            // Exposure and success monitor pings fire only on first entry into the
                            // window. A view re-added after an error or surface loss within the
                            // same window is not counted again.
                            if (!info.isInTimeSection()) {
                                doExposurePing(info);
                                doMonitorPointReport(info, null);
                            }
                        } else {
                            doMonitorPointReport(
                                    info,
                                    new ErrorCode(
                                            204,
                                            "player played ad failed."));
                        }
                    }
                    // The window is marked entered even when adding failed. The entry stays at
                    // status 0, so the next tick retries and reports 204 again, but a later
                    // success sends no exposure ping.
                    info.setInTimeSection(true);
                } else {
                    if (info.isPlaying() && info.getSuperCornerView() != null) {
                        info.getSuperCornerView().stopAd();
                        info.setPlayStatus(0);
                        info.setShowing(false);
                        removeView(info.getSuperCornerView());
                        info.setSuperCornerView(null);
                    }
                    // 只有在播放位置大于0时才重置时间段标记
                    if (moviePos > 0) {
                        info.setInTimeSection(false);
                    }
                }
            } else {
                long creativeDuration = info.getCreativeDuration();
                if (moviePos >= info.getBeginTime()
                        && moviePos < (info.getBeginTime() + creativeDuration)) {
                    if (info.getAdItem().getOid() == 1L) {
                        if (!info.isInTimeSection()) {
                            AdPing.doEmptyPing(adResponse, info.getAdItem());
                        }
                        info.setInTimeSection(true);
                        continue;
                    }

                    if (0 == info.getPlayStatus()) {
                        // The offset into the window becomes the view's start point, so a view
                        // added midway starts its creative at the matching point.
                        if (addAdSuperCornerView(info, (int) (moviePos - info.getBeginTime()))) {
                            info.setPlayStatus(1);
                            info.setShowing(true);

                            if (!info.isInTimeSection()) {
                                doExposurePing(info);
                                doMonitorPointReport(info, null);
                            }
                        } else {
                            doMonitorPointReport(
                                    info,
                                    new ErrorCode(
                                            204,
                                            "player played ad failed."));
                        }
                    }
                    info.setInTimeSection(true);
                } else {
                    if (info.isPlaying() && info.getSuperCornerView() != null) {
                        info.getSuperCornerView().stopAd();
                        info.setPlayStatus(0);
                        info.setShowing(false);
                        removeView(info.getSuperCornerView());
                        info.setSuperCornerView(null);
                    }
                    // 只有在播放位置大于0时才重置时间段标记
                    if (moviePos > 0) {
                        info.setInTimeSection(false);
                    }
                }
            }
        }
        // Runs after every entry has been updated so the hide decision uses this tick's position.
        hideWholeAdWhenSceneAdPlaying(moviePos);
    }

    /**
     * New load path. From each super-corner binding item only the first order is used, and the
     * shared Anchor object is changed in place: the binding's time becomes its begin and the scene
     * id becomes its id. Rule type comes from interval, where -1 gives "2" and anything else gives
     * "1". Unlike handlerAdResponse, a creative that is not ready raises 220 even for VV-monitor
     * entries.
     */
    private void handlerNewAdResponse(AdResponse response) {
        this.adResponse = response;
        NewAnchorBindingItem[] bindingItemArray = response.getAnchorBindingItems();
        if (bindingItemArray == null || bindingItemArray.length == 0) {
            return;
        }

        for (NewAnchorBindingItem item : bindingItemArray) {
            if (!AdParam.AD_TYPE_SUPER_CORNER.equals(item.getAdType())
                    || item.getOrderList() == null
                    || item.getOrderList().length == 0) {
                continue;
            }
            NewAnchorBindingItem.OrderListItem orderItem = item.getOrderList()[0];
            AdItem adItem = AnchorAdHelper.findAdItem(orderItem);
            if (adItem == null || !isAdValid(adItem)) {
                continue;
            }
            PlayInfo playInfo = new PlayInfo();
            playInfo.setAdItem(adItem);

            Anchor anchor = orderItem.getAnchor();
            if (anchor == null) {
                continue;
            }
            anchor.setBegin(item.getTime());
            anchor.setId(item.getSceneId());
            playInfo.setAnchor(anchor);

            ErrorCode errorCode = null;

            if (anchor.getInterval() == -1) {
                playInfo.setAnchorRuleType("2");
            } else {
                playInfo.setAnchorRuleType("1");
            }
            if ("1".equals(playInfo.getAnchorRuleType())) {
                // Same end-time rule as the legacy path: video length scaled by 1000 minus anchor
                // end, rejected if negative or before begin.
                long endTime = adResponse.getVideoDuration() * 1000 - anchor.getEnd();
                if (endTime < 0 || endTime < anchor.getBegin()) {
                    errorCode = new ErrorCode(
                            252,
                            "super corner ad has no achor item.");
                } else {
                    playInfo.setEndTime(endTime);
                }
            } else {
                if (anchor.getBegin() > adResponse.getVideoDuration() * 1000) {
                    errorCode = new ErrorCode(
                            252,
                            "super corner ad has no achor item.");
                }
            }

            CreativeItem creativeItem = null;
            if (errorCode == null) {
                creativeItem = findCreativeItem(adItem, orderItem.getCreId());
                if (creativeItem == null) {
                    errorCode = new ErrorCode(
                            253,
                            "super corner ad has no creative item.");
                } else if (creativeItem.getDuration() == 0) {
                    errorCode = new ErrorCode(
                            254,
                            "super corner ad with error creative item.");
                } else {
                    playInfo.setCreative(creativeItem);
                    if (!creativeItem.isReady()) {
                        errorCode = new ErrorCode(
                                220,
                                "Failed loading ad image or video failed.");
                    }
                }
            }

            if (creativeItem != null) {
                playInfo.addReportOtherItems(creativeItem.getReportOtherItems());
                playInfo.addReportSdkItems(creativeItem.getReportSdkItems());
                playInfo.addReportClickItems(creativeItem.getReportClickItems());
            }

            playInfo.setLink(orderItem.getLink());
            playInfo.setReportUrl(orderItem.getReportUrl());
            playInfo.setReportItem(new ReportItem(orderItem.getReportUrl(), 0));
            playInfo.addReportOtherItems(adItem.getReportUrlOther());
            playInfo.addReportSdkItems(adItem.getReportSdkItem());
            playInfo.addReportClickItems(adItem.getReportClickItems());

            // As in the legacy path, entries with oid 1 are always added with a 2000 window; other
            // entries with errors are reported and skipped.
            if (adItem.getOid() == 1L) {
                doMonitorPointReport(
                        playInfo,
                        new ErrorCode(
                                101,
                                "no ad for this vid."));
                adItem.setReportItem(playInfo.getReportItem());
                playInfo.setCreativeDuration(2000);
            } else if (errorCode != null) {
                doMonitorPointReport(playInfo, errorCode);
                continue;
            }
            addPlayInfo(playInfo);
        }
    }

    /**
     * expiredTime is taken as seconds, and zero or negative means no expiry. An item whose expiry
     * is at or before the current time is invalid.
     */
    private boolean isAdValid(AdItem adItem) {
        long expiredTime = adItem.getExpiredTime();
        if (expiredTime <= 0) {
            return true;
        }
        Date date = new Date(expiredTime * 1000);
        if (date.compareTo(new Date()) <= 0) {
            return false;
        }
        return true;
    }

    // 生成superCorner View,并添加到ad view
    private boolean addAdSuperCornerView(PlayInfo playInfo, int begin) {
        if (playInfo.isVVMonitor()) {
            return true;
        }
        AdSuperCornerView adSuperCornerView = new AdSuperCornerView(getContext());
        FrameLayout.LayoutParams layoutParams = computeAdLayoutParams(
                getWidth(), getHeight(), playInfo);
        // computeAdLayoutParams returns null while the container width or height is 0, so nothing
        // is shown before the first layout.
        if (layoutParams == null) {
            // 如果生成的layoutParams有问题，那么不跑动态贴片
            return false;
        }
        adSuperCornerView.setLayoutParams(layoutParams);
        playInfo.setSuperCornerView(adSuperCornerView);
        adSuperCornerView.setPlayInfo(playInfo);
        adSuperCornerView.setBegin(begin);
        if (playInfo.isWhole()) {
            adSuperCornerView.setTag(WHOLE_AD_TAG);
        }

        adSuperCornerView.setListener(new AdSuperCornerListener() {
            @Override
            public void onError(View view) {
                // After an error the view is removed and the status goes back to 0, so the next
                // tick in the window tries again and reports 204 again.
                SuperCornerAdView.this.removeView(view);
                playInfo.setPlayStatus(0);
                playInfo.setShowing(false);
                --retryPlayTimes;
                doMonitorPointReport(playInfo,
                        new ErrorCode(
                                204,
                                "player played ad failed."));
            }

            @Override
            public void onCompletion(View view) {
                SuperCornerAdView.this.removeView(view);
                // Status 3 is not restarted by handlerAdPlay, so a finished creative stays gone
                // until the window is left and the status is reset.
                playInfo.setPlayStatus(3);
                playInfo.setShowing(false);
            }

            @Override
            public void onSurfaceTextureDestroyed(View view) {
                // Returns to status 0, so the next tick in the window creates a new view.
                SuperCornerAdView.this.removeView(view);
                playInfo.setPlayStatus(0);
                playInfo.setShowing(false);
            }

            @Override
            public void onCloseClick(View superCornerAdView) {
                // 不处理关闭点击
            }
        });

        try {
            adSuperCornerView.playAd();
            addView(adSuperCornerView);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    // 主动曝光信息上报接口
    private void doExposurePing(PlayInfo playInfo) {
        AdItem adItem = playInfo.getAdItem();
        if (adItem == null) {
            return;
        }

        // 如果是vvMonitor 只在曝光上报一次即可
        if (!(adItem.isVVMonitor() && playInfo.hasExposure())) {
            AdRequest adRequest = mAdRequest;
            if (adRequest == null) {
                return;
            }

            ReportItem reportItem = playInfo.getReportItem();
            if (reportItem == null) {
                return;
            }

            AdResponse adResponse = adRequest.getAdResponse();
            if (adResponse == null) {
                return;
            }

            reportItem.setPinged(true);
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setLivep(true);
            Map<String, String> data = AdPing.getPingMap(adResponse, adItem.getLcount());
            data.put("t", "0");
            reportEvent.setUrl(reportItem.getUrl());
            reportEvent.setData(data);
            reportEvent.setNeedEncryptData(true);
            reportEvent.reqId = adResponse.getRequestId();
            PingService.getInstance().doPing(reportEvent);

            List<ReportItem> otherItems = playInfo.getReportOtherItems();
            if (otherItems != null) {
                for (ReportItem item : otherItems) {
                    doUrlPing(item);
                }
            }

            if (AdConfig.getInstance().isUseMma() && AppAdConfig.getInstance().isUseMma()) {
                List<ReportItem> sdkItems = playInfo.getReportSdkItems();
                if (sdkItems != null) {
                    for (ReportItem item : sdkItems) {
                        if (item == null) {
                            continue;
                        }
                        // The item is marked pinged even when its URL is empty, and that item is
                        // then skipped.
                        item.setPinged(true);
                        if (TextUtils.isEmpty(item.getUrl())) {
                            item.setPinged(true);
                            continue;
                        }
                        AdPing.doMmaPing(item.getUrl());
                    }
                }
            }
            playInfo.setExposure(true);
        }
    }

    /**
     * Reports the outcome of one entry: a null errorCode means success, cost is the material load
     * time or -1, and the anchor id identifies the slot. The anchor must not be null, because its
     * id is read without a check. The report flag is reset before each ping.
     */
    private void doMonitorPointReport(PlayInfo playInfo, ErrorCode errorCode) {
        AdRequest adRequest = mAdRequest;
        if (adRequest == null) {
            return;
        }

        long cost = -1;
        if (playInfo.getCreative() != null && playInfo.getCreative().getValidMaterialItem() != null) {
            cost = playInfo.getCreative().getValidMaterialItem().getCost();
        }

        AdMonitor.ReportPoint reportPoint = new AdMonitor.ReportPoint(
                String.valueOf(playInfo.getAdItem().getOid()),
                errorCode == null ? null : String.valueOf(errorCode.getCode()), cost,
                playInfo.getAnchor().getId());

        AdMonitor adMonitor = adRequest.getAdMonitor();
        adMonitor.setReportPoint(reportPoint);
        adMonitor.getAndSetIsReport(false);
        AdPing.doMonitorPing(adMonitor);
    }

    /**
     * Plain GET-style ping of the item's URL with an empty data map; the item is marked pinged
     * before sending.
     */
    private void doUrlPing(ReportItem reportItem) {
        if (reportItem == null) {
            return;
        }

        HashMap<String, String> data = new HashMap<String, String>();
        String url = reportItem.getUrl();
        reportItem.setPinged(true);
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setUrl(url);
        reportEvent.setData(data);
        PingService.getInstance().doPing(reportEvent);
    }

    /**
     * Returns the first creative of the item whose id equals cid, or null for a null item, an
     * empty cid or no match.
     */
    private CreativeItem findCreativeItem(AdItem adItem, String cid) {
        if (adItem != null && !TextUtils.isEmpty(cid)) {
            CreativeItem[] items = adItem.getCreativeItems();
            if (items != null && items.length != 0) {
                for (CreativeItem item : items) {
                    if (cid.equals(item.getId())) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Position of the item in the current response array, matched by oid compared as strings; the
     * first match wins and -1 means none. doClick uses this index.
     */
    private int getOrderIndexInList(AdItem item) {
        if (item != null
                && adResponse != null
                && adResponse.getAdItemArray() != null) {
            for (int i = 0; i < adResponse.getAdItemArray().length; i++) {
                if (String.valueOf(item.getOid())
                        .equals(String.valueOf(adResponse.getAdItemArray()[i].getOid()))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The first entry for an anchor id wins, and later duplicates are dropped. Every listed entry
     * must have an anchor with a non-null id, because the comparison calls equals on it.
     */
    private void addPlayInfo(PlayInfo playInfo) {
        if (playInfo == null || playInfo.getAnchor() == null) {
            return;
        }
        for (PlayInfo p : playInfoList) {
            if (p.getAnchor().getId().equals(playInfo.getAnchor().getId())) {
                return;
            }
        }
        playInfoList.add(playInfo);
    }

    /**
     * 将自身添加到 anchor 容器并开始播放
     */
    private void addSuperCornerAd() {
        // Attaches this view once to the anchor container at full size (-1 on both axes), then
        // resumes any paused children.
        if (mAnchor != null) {
            if (getParent() == null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                mAnchor.addView(this, layoutParams);
                start();
            }
        }
    }

    /**
     * 生成superCorner View 的layout信息
     */
    private FrameLayout.LayoutParams computeAdLayoutParams(int containerWidth, int containerHeight,
            PlayInfo playInfo) {
        Anchor anchor = playInfo.getAnchor();
        if (anchor == null) {
            return null;
        }
        // 宽高均不为0时才计算
        if (containerWidth != 0 && containerHeight != 0) {
            int w = 0;
            int h = 0;
            int dx = 0;
            int dy = 0;
            // 按照横向居中算出来,容器的高或者宽
            if ((double) containerWidth / containerHeight > anchor.getRatio()) {
                w = (int) (containerHeight * anchor.getRatio());
                h = containerHeight;
                dx = (containerWidth - w) / 2;

            } else {
                w = containerWidth;
                h = (int) (containerWidth / anchor.getRatio());
                dy = (containerHeight - h) / 2;
            }

            int childWidth = (int) (anchor.getPosW() * w);
            int childHeight = (int) (anchor.getPosH() * h);
            int left = (int) (anchor.getPosX() * w) + dx;
            int top = (int) (anchor.getPosY() * h) + dy;

            playInfo.setWidth(childWidth);
            playInfo.setHeight(childHeight);
            playInfo.setX(left);
            playInfo.setY(top);

            // 生成相应窗口的大小
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    childWidth, childHeight);

            layoutParams.setMargins(left, top, 0, 0);
            return layoutParams;
        }
        return null;
    }

    @Override
    public void requestAd(AdRequest adRequest) {
        // When the config joins anchor ads, data comes from AnchorAdHelper and no lives request is
        // made.
        if (AdConfig.getInstance().isJoinAnchorAd()) {
            handlerAnchorAdResponse(adRequest);
        } else {
            super.requestAd(adRequest);
        }
    }

    @Override
    public void showAdView() {
        // Attaching after the base view is shown means the container gains this overlay at that
        // moment.
        super.showAdView();
        addSuperCornerAd();
    }

    @Override
    public ErrorCode fetchFodder(AdItem[] adItemArray) {
        AdRequest adRequest = mAdRequest;
        if (adRequest == null) {
            return null;
        }
        adRequest.getAdMonitor().setOid2img(-1);
        if (adItemArray.length > 0) {
            for (AdItem adItem : adItemArray) {
                if (adItem.getOid() == 1L) {
                    continue;
                }
                CreativeItem[] creativeItems = adItem.getCreativeItems();
                if (creativeItems == null || creativeItems.length == 0) {
                    continue;
                }
                for (CreativeItem creativeItem : creativeItems) {
                    CreativeItem.MaterialItem materialItem = creativeItem.getValidMaterialItem();
                    if (materialItem == null) {
                        continue;
                    }
                    // 初始化在对外监控数据里的值
                    materialItem.setCost(-1);
                    String url = materialItem.getUrl();
                    String md5 = materialItem.getMd5();
                    long time = SystemClock.elapsedRealtime();
                    File materialFile = FileCache.loadVideo(url, md5);
                    if (materialFile != null) {
                        materialItem.setFile(materialFile);
                        // 记录素材加载耗时
                        materialItem.setCost(SystemClock.elapsedRealtime() - time);
                    }
                }
            }
        } else {
            return new ErrorCode(
                    101,
                    "no ad for this vid.");
        }
        return null;
    }

    @Override
    public void onRequestStart(LivesRequest request) {
        AdRequest adRequest = mAdRequest;
        if (adRequest != null) {
            adRequest.setLviewRequested(true);
        }
    }

    @Override
    public void onRequestFinish(LivesRequest request, LivesResponse response) {
        if (response.result() == null || mAdRequest == null) {
            isAdLoadingFinished = true;
            return;
        }
        VideoInfo videoInfo = response.result();
        AdResponse newResponse = new AdResponse(mAdRequest, null, null, mAdRequest.getAdType());
        mAdRequest.setAdResponse(newResponse);
        mAdRequest.setAid(videoInfo.getAid());
        mAdRequest.setRequestId(request.requestId());
        if (TextUtils.isEmpty(mAdRequest.getVid()) && !TextUtils.isEmpty(videoInfo.getVid())) {
            mAdRequest.setVid(videoInfo.getVid());
        }
        newResponse.setTpid(mAdRequest.getSingleRequestInfo("tpid"));
        newResponse.setAid(videoInfo.getAid());
        newResponse.setOaid(videoInfo.getOaid());
        newResponse.setAnchorRuleItems(videoInfo.getAnchorRuleItems());
        newResponse.setIsVip(videoInfo.isVip());
        newResponse.setAdFlag(videoInfo.getAdFlag());
        newResponse.setVideoDuration(videoInfo.getVideoDuration());
        newResponse.setAdItemArray(videoInfo.getAdItem());
        newResponse.setAdSelector(videoInfo.isAdSlector());
        if (mAdRequest.getAdMonitor() != null) {
            mAdRequest.getAdMonitor().setAdQualityArray(newResponse.getMediaItemStats());
            if (videoInfo.getAdItem() != null && videoInfo.getAdItem().length > 0) {
                AnchorBindingItem[] bindingItems = videoInfo.getAdItem()[0].getAnchorBindingItems();
                if (bindingItems != null && bindingItems.length > 0) {
                    mAdRequest.getAdMonitor()
                            .setSoid(Utils.getValueFromLink(bindingItems[0].getReportUrl(), "soid"));
                }
            }
        }
        handlerAdResponse(newResponse);
        if (getAdListener() != null) {
            getAdListener().onReceiveAd(null, 9);
        }
        // With no entries and no report points nothing was reported for this load, so the monitor
        // is marked as reported here.
        if (playInfoList.size() == 0 && mAdRequest.getAdMonitor().getReportPoints().size() == 0) {
            mAdRequest.getAdMonitor().getAndSetIsReport(true);
        }
        updateOffline();
        isAdLoadingFinished = true;
    }

    @Override
    public void onRequestFailed(LivesRequest request, LivesResponse response) {
        AdRequest adRequest = mAdRequest;
        if (adRequest != null) {
            adRequest.setRequestId(request.requestId());
        }
        if (request.isOffline() && response != null && response.error() != null
                && response.error().getCode() == 202 && request.monitor() != null) {
            request.monitor().getAndSetIsReport(true);
        }
        if (response != null) {
            if (request.monitor() != null) {
                request.monitor().setErrorCode(response.error());
            }
            fireFailedEvent(response.error());
        }
        updateOffline();
        isAdLoadingFinished = true;
    }

    @Override
    public Object convertResponse(LivesRequest request, VideoInfo videoInfo) {
        return null;
    }

    @Override
    public void handleMonitorPing() {
    }

    @Override
    public void informPlayerStatus(int status) {
        super.informPlayerStatus(status);
        switch (status) {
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
            default:
                break;
        }
    }

    /**
     * Does nothing; resizing is handled by onLayoutChange.
     */
    public void sizeChange() {
    }

    public void seek() {
        // Only resumes paused children; the new position is applied by the next tick in
        // handlerAdPlay, which starts or removes views.
        if (isAdLoadingFinished) {
            resume();
        }
    }

    @Override
    public void pause() {
        // 逐个暂停
        for (PlayInfo info : playInfoList) {
            if (info.isPlaying() && info.getSuperCornerView() != null) {
                info.getSuperCornerView().pauseAd();
                info.setPlayStatus(2);
            }
        }
    }

    @Override
    public void resume() {
        // 逐个恢复播放
        if (isAdLoadingFinished) {
            for (PlayInfo info : playInfoList) {
                if (info.getPlayStatus() == 2
                        && info.getSuperCornerView() != null) {
                    info.getSuperCornerView().resumeAd();
                    info.setPlayStatus(1);
                }
            }
        }
    }

    // 在主线程停止并移除正在播放或暂停的角标
    public void stop() {
        try {
            removeOnLayoutChangeListener(this);
        } catch (Throwable e) {
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (PlayInfo info : playInfoList) {
                    if ((info.isPlaying() || info.getPlayStatus() == 2) && info.getSuperCornerView() != null) {
                        info.getSuperCornerView().stopAd();
                        info.setPlayStatus(0);
                        if (info.getSuperCornerView() != null) {
                            removeView(info.getSuperCornerView());
                        }
                        info.setSuperCornerView(null);
                    }
                }
            }
        });
    }

    public void start() {
        // Skips resuming when no context is available.
        if (mContext == null || getContext() == null) {
            return;
        }
        resume();
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            return false;
        }
        if (rawX != event.getRawX() || rawY != event.getRawY() || upX != event.getX()) {
            upX = event.getX();
            upY = event.getY();
            rawX = event.getRawX();
            rawY = event.getRawY();
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }

        // 找到触摸点所在的superCornerAd View
        for (PlayInfo info : playInfoList) {
            View view1 = info.getSuperCornerView();
            if (view1 == null || view1.getVisibility() != VISIBLE) {
                continue;
            }
            if (!info.isShowing()) {
                continue;
            }
            if (upX > info.getX() && upX < (info.getX() + info.getWidth())
                    && upY > info.getY() && upY < (info.getY() + info.getHeight())) {
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {// 拦截事件
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        && Math.abs(downX - upX) < 10
                        && Math.abs(downY - upY) < 10
                        && info.getAdItem().isClicked()
                        && Utils.isEnableAdJump()
                        && !TextUtils.isEmpty(info.getLink())) {
                    int index = getOrderIndexInList(info.getAdItem());
                    if (index >= 0) {
                        doClick(info.getLink(), adResponse, index, info.getReportClickItems()
                                .toArray(new ReportClickItem[] {}));
                        pause();
                    }
                    // The tap is consumed even when the item is not in the current response and no
                    // click is sent.
                    return true;
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        // Only a real size change triggers repositioning, since this callback also fires on moves
        // that keep the size.
        if (containerWidth != v.getWidth() || containerHeight != v.getHeight()) {
            containerWidth = v.getWidth();
            containerHeight = v.getHeight();
            notifyPlayerSizeChanged(containerWidth, containerHeight);
        }
    }

    /**
     * Recomputes layout and stored hit-test geometry for every entry that has a view. When the
     * size is zero the old layout is kept.
     */
    public void notifyPlayerSizeChanged(int width, int height) {
        for (PlayInfo playInfo : playInfoList) {
            if (playInfo.getSuperCornerView() != null) {
                FrameLayout.LayoutParams layoutParams = computeAdLayoutParams(width, height,
                        playInfo);
                if (layoutParams != null) {
                    playInfo.getSuperCornerView().setLayoutParams(layoutParams);
                    playInfo.getSuperCornerView().invalidate();
                }
            }
        }
    }

    /**
     * 如果场景广告展示，则隐藏贴边ad
     */
    private void hideWholeAdWhenSceneAdPlaying(long moviePos) {
        boolean sceneAdPlaying = false;
        for (PlayInfo info : playInfoList) {
            if (!info.isWhole()) {
                long creativeDuration = info.getCreativeDuration();
                if (moviePos >= (info.getBeginTime() - 2)
                        && moviePos < (info.getBeginTime() + creativeDuration + 2)) {
                    if (info.getAdItem().getOid() != 1L) {
                        sceneAdPlaying = true;
                    }
                }
            }
        }

        for (PlayInfo info : playInfoList) {
            if (info.isWhole()) {
                if (info.getSuperCornerView() != null) {
                    if (sceneAdPlaying || shouldHideWholeAd) {
                        info.getSuperCornerView().setHideWhenSceneShowing(true);
                    } else {
                        info.getSuperCornerView().setHideWhenSceneShowing(false);
                    }
                }
            }
        }
    }

    public void hideWholeAd() {
        // Takes effect at the next tick, when hideWholeAdWhenSceneAdPlaying reads the flag.
        shouldHideWholeAd = true;
    }

    public void showWholeAd() {
        shouldHideWholeAd = false;
    }

    private void updateOffline() {
        // Pushes the stored offline video list to the offline service when both exist, after each
        // load outcome.
        List<OfflineVideoInfo> list = AdStore.getInstance().getOfflineVideoList();
        if (list != null) {
            if (ServiceManager.getOfflineService() != null) {
                ServiceManager.getOfflineService().update(list);
            }
        }
    }
}
