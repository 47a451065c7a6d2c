/*
 * Requests an ad through the lives data service and turns the reply into either an AdResponse or
 * an ErrorCode. requestAd stores the AdRequest, aborts any pending request, builds a
 * BasicLivesRequest from it and executes it with this view as handler. The service then calls back
 * onRequestStart, onRequestFinish or onRequestFailed, and the generic Request/Response forms of
 * these are cast to the lives types. The request also gets this view as its AsyncInjector, and
 * convertResponse builds the AdResponse from the stored adRequest. Detaching the view from the
 * window aborts any pending request.
 */
package com.tencent.ads.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.tencent.ads.PlayerAdManager;
import com.tencent.ads.common.ServiceManager;
import com.tencent.ads.common.dataservice.Request;
import com.tencent.ads.common.dataservice.Response;
import com.tencent.ads.common.dataservice.lives.AsyncInjector;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.LivesService;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.legonative.LNManager;
import com.tencent.ads.provider.AdCustomParamsProvider;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdException;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdResponseCreator;
import com.tencent.ads.utility.AdVideoCache;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.miniprogram.AdMiniProgramManager;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.wechat.WechatManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.common.util.AdDisplayFormatter;

import java.util.ArrayList;
import java.util.Map;

public class AdViewBase extends FrameLayout implements LivesRequestHandler, AsyncInjector, IAdViewBase {

    /**
     * The request last sent, kept so that cancelRequestAd can abort it.
     */
    private LivesRequest livesRequest;

    /**
     * Set to true by the finish and failure callbacks and never reset to false in this class, so
     * it stays true across later requests.
     */
    public boolean isAdLoadingFinished = false;
    private LivesService livesService;

    /**
     * Set by requestAd; convertResponse and onRequestStart read it, so they rely on requestAd
     * having run first.
     */
    private AdRequest adRequest;

    private static final String TAG = AdViewBase.class.getSimpleName();

    public AdViewBase(Context context) {
        super(context);

    }

    /**
     * Returns true when ads are suppressed after a crash, or when this vid's last recorded play
     * was between 1 second and the configured interval ago; a vid with no record returns false.
     * With a 60 second interval, a play 30 seconds ago gives 30000 ms, which lies inside
     * 1000..60000, so the result is true; a play 90 seconds ago gives false.
     */
    public boolean isContinuePlay(AdRequest adRequest) {
        if (AdPlayController.getInstance().isNoAdForCrash()) {
            return true;
        }

        boolean isLive = adRequest.getLive() == 1;
        AdPlayController.AdPlayInfo adPlayInfo = AdPlayController.getInstance().getLastPlayedInfo(adRequest.getVid());
        if (adPlayInfo == null) {
            return false;
        }

        int playInterval;
        // Live requests (getLive() == 1) use the live interval; all others use the normal vid
        // interval.
        if (isLive) {
            playInterval = AdConfig.getInstance().getLiveVidPlayInterval();
        } else {
            playInterval = AdConfig.getInstance().getVidPlayInterval();
        }
        long duration = System.currentTimeMillis() - adPlayInfo.getLastPlayedDate().getTime();
        // The interval is in seconds and is multiplied by 1000L so the product is a long; both
        // bounds are exclusive.
        if (duration > 1000 && duration < (playInterval * 1000L)) {
            return true;
        }

        return false;
    }

    /**
     * Fetches the service from ServiceManager on first use and caches it in the field.
     */
    private LivesService livesService() {
        if (this.livesService == null) {
            this.livesService = ServiceManager.getLivesLviewService();
        }
        return this.livesService;
    }

    /**
     * 追加自定义参数
     */
    public void appendCustomParams(Map<String, String> params) {
        // The provider is optional; when none is set, the map is left unchanged.
        AdCustomParamsProvider adCustomParamsProvider = PlayerAdManager.getAdCustomParamsProvider();
        if (adCustomParamsProvider != null) {
            adCustomParamsProvider.appendParams(params);
        }
    }

    /**
     * 取消广告请求
     */
    @Override
    public void cancelRequestAd() {
        // Does nothing before the first request. After the abort, this view is removed as the
        // request's injector.
        if (this.livesRequest != null) {
            livesService().abort(livesRequest, this, true);

            ((BasicLivesRequest) this.livesRequest).setAsyncInjector(null);
        }
    }

    /**
     * 转换AdResponse
     */
    @Override
    public Object convertResponse(LivesRequest request, VideoInfo targetObjectToFill) {
        // A creation failure is returned as the exception's error code instead of being thrown, so
        // callers must check whether the result is an AdResponse or an ErrorCode, as
        // onRequestFailed and onRequestFinish do.
        AdResponse adResponse = null;
        AdResponseCreator adResponseCreator = new AdResponseCreator(adRequest);
        try {
            adResponse = adResponseCreator.create(request, targetObjectToFill);
        } catch (AdException e) {
            return e.getErrorCode();
        }
        return adResponse;
    }

    /**
     * 创建lives请求
     */
    public LivesRequest createLivesRequest(final AdRequest adRequest) {
        // Builds the parameters from the lview map, then adds play-mode, WeChat and custom entries
        // before configuring the request. Returns null after firing a failure with code 130 when
        // an offline-CPM request in play mode 2 finds no cached vids.
        BasicLivesRequest request = new BasicLivesRequest(adRequest.getAdType());
        Map<String, String> params = AdPing.getLViewMap(adRequest, true);

        // add for offline cpm
        if (adRequest.getPlayMode() == 2) {
            if (adRequest.isOfflineCPM()) {
                ArrayList<String> vids = AdVideoCache.getVids();
                if (Utils.isEmpty(vids)) {
                    fireFailedEvent(new ErrorCode(130, "network status is cellular, no ad due to no cache"));
                    return null;
                }
                // Cached vids are joined with underscores, so vids a and b become "a_b".
                params.put("vids", TextUtils.join("_", vids));
            }
            params.put("offline", String.valueOf(adRequest.getOffline()));
        }

        params.put("wxversion", String.valueOf(WechatManager.getInstance().getWXAppSupportAPI()));
        Services.callMayNull(AdDisplayFormatter.class, adDisplayFormatter -> params.put("wxopensdk_version", adDisplayFormatter.getName()));


        this.appendCustomParams(params);


        request.setParams(params);
        request.setMonitor(adRequest.getAdMonitor());
        request.setRequestId(adRequest.getRequestId());
        // Registers this view as the request's AsyncInjector; cancelRequestAd clears it again.
        request.setAsyncInjector(this);
        // 播放过的vid
        request.setContinuePlay(this.isContinuePlay(adRequest));
        request.setOffline(adRequest.isPlayCacheVideo());
        request.setLoadByJce(LivesUtils.checkAdLoadByJce(adRequest.getAdType()));

        // 初始化aid2oid为-1
        adRequest.getAdMonitor().setAid2oid(-1L);
        return request;
    }

    @Override
    public void handlerAdResponse(AdResponse adResponse) {
        // Preloads the canvas pages and the mini program of each returned item; a missing or empty
        // array does nothing.
        if (adResponse.getAdItemArray() != null && adResponse.getAdItemArray().length > 0) {
            for (AdItem adItem : adResponse.getAdItemArray()) {
                preloadCanvasAd(adItem);
                AdMiniProgramManager.getInstance().preloadMiniProgram(adItem);
            }
        }
    }

    public boolean isAdLoadingFinish() {
        return this.isAdLoadingFinished;
    }

    @Override
    public void onDetachedFromWindow() {
        // Aborts the pending request before the view leaves the window.
        cancelRequestAd();
        super.onDetachedFromWindow();
    }

    @Override
    public void onRequestFailed(Request request, Response response) {
        // Forwards to the lives-typed overload below.
        this.onRequestFailed((LivesRequest) request, (LivesResponse) response);
    }

    @Override
    public void onRequestFinish(Request request, Response response) {
        this.onRequestFinish((LivesRequest) request, (LivesResponse) response);
    }

    @Override
    public void onRequestStart(Request request) {
        this.onRequestStart((LivesRequest) request);
    }

    /**
     * Preloads only on Wi-Fi and skips items whose oid is 1. Each non-empty vertical or horizontal
     * canvas URL is preloaded with the value that getCanvasPreloadPage returns for the item's
     * type.
     */
    public void preloadCanvasAd(AdItem adItem) {
        if (!AdCoreSystemUtil.isWifiConnected()) {
            return;
        }

        if (adItem.getOid() == 1) {
            return;
        }

        int preloadTimeout = AdCoreConfig.getInstance().getCanvasPreloadPage(adItem.getType());

        if (!TextUtils.isEmpty(adItem.getCanvasVerticalUrl())) {
            LNManager.preload(adItem.getCanvasVerticalUrl(), preloadTimeout);
        }
        if (!TextUtils.isEmpty(adItem.getCanvasHorizontalUrl())) {
            LNManager.preload(adItem.getCanvasHorizontalUrl(), preloadTimeout);
        }
    }

    /**
     * 请求广告
     */
    @Override
    public void requestAd(AdRequest adRequest) {
        // Cancels the previous request before replacing it. When createLivesRequest returns null,
        // nothing is executed and livesRequest stays null, so a later cancel does nothing.
        this.adRequest = adRequest;
        cancelRequestAd();
        this.livesRequest = createLivesRequest(adRequest);
        if (this.livesRequest != null) {
            livesService().exec(livesRequest, this);
        }
    }

    public void onRequestFailed(LivesRequest request, LivesResponse response) {

        // Marks loading finished first. With a result, the converted object decides what is fired:
        // for an AdResponse, the response's own error is fired, after an empty ping on the first
        // item when that error's code is 101. An ErrorCode from conversion is fired as is. Without
        // a result, the response error is fired.
        isAdLoadingFinished = true;
        if (response.result_2() != null) {
            Object object = response.convertResponse();
            if (object instanceof AdResponse) {
                AdResponse adResponse = (AdResponse) object;
                if (response.error_2().getCode() == 101) {
                    AdPing.doEmptyPing(adResponse, adResponse.getAdItemArray()[0]);
                }
                fireFailedEvent(response.error_2());
                return;
            }
            ErrorCode errorCode = (ErrorCode) object;
            fireFailedEvent(errorCode);

            return;
        }

        fireFailedEvent(response.error_2());
    }

    public void onRequestFinish(LivesRequest request, LivesResponse response) {
        // A finish without a result returns early and leaves isAdLoadingFinished unchanged.
        if (response.result_2() == null) {
            return;
        }

        Object object = response.convertResponse();
        if (object instanceof AdResponse) {
            AdResponse adResponse = (AdResponse) object;

            // Preload failures are swallowed so they cannot stop the flag from being set below.
            try {
                handlerAdResponse(adResponse);
            } catch (Throwable ignored) {
            }
        } else if (object instanceof ErrorCode) {
            fireFailedEvent((ErrorCode) object);
        }
        isAdLoadingFinished = true;
    }

    public void onRequestStart(LivesRequest request) {
        // Records on the stored AdRequest that the lview request has started.
        adRequest.setLviewRequested(true);
    }

    /**
     * 追加物料
     */
    @Override
    public ErrorCode fetchFodder(VideoInfo targetObjectToFill) {
        // Adds no fodder and reports no error.
        return null;
    }

    @Override
    public void fireFailedEvent(ErrorCode errorCode) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
