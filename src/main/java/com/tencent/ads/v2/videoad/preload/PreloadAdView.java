/*
 * Preloads a video ad without showing it. loadAd creates a LoadAdItem, runs a pre-check, and
 * requestAd builds a lives request and runs it through the lives service. The service's callbacks
 * convert the reply with convertResponse and store either the AdResponse or an ErrorCode in that
 * item, which is then published as the preload ad in AdStore. The fields adRequest, livesRequest
 * and loadAdItem are shared across these calls, so loadAd must run before any result arrives.
 * Every PlayerAd UI and player method has no body of its own beyond its redirect.
 */
package com.tencent.ads.v2.videoad.preload;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.common.ServiceManager;
import com.tencent.ads.common.dataservice.Request;
import com.tencent.ads.common.dataservice.Response;
import com.tencent.ads.common.dataservice.lives.AsyncInjector;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.LivesService;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.data.LoadAdItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdException;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdResponseCreator;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.service.PingService;
import com.tencent.ads.utility.AdVideoCache;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.PlayerAd;
import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdPreChecker;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ads.view.ErrorCode;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Map;

public class PreloadAdView implements PlayerAd, LivesRequestHandler, AsyncInjector {
    /**
     * Assigned in the static block; it stays null when the static initializer is redirected.
     */
    private static final String TAG;

    /**
     * Set once in the constructor; requestAd runs requests through it and cancelRequestAd aborts
     * them.
     */
    private LivesService livesService;
    /**
     * The most recent request sent; requestAd replaces it each time, and it becomes null when
     * createLivesRequest declines to build one.
     */
    private LivesRequest livesRequest;
    /**
     * Kept by requestAd so that convertResponse can build an AdResponseCreator from the same
     * AdRequest that produced the reply.
     */
    private AdRequest adRequest;
    /**
     * A new item is made on each loadAd call; success and failure both write into it and republish
     * it, so the latest outcome replaces the stored preload ad.
     */
    private LoadAdItem loadAdItem;

    static {
        // Every method first asks the hot-patch center for a redirector; when one is registered it replaces the body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 29);
        String tag = null;
        if (redirector != null) {
            redirector.redirect((short) 29);
        } else {
            tag = PreloadAdView.class.getSimpleName();
        }
        TAG = tag;
    }

    public PreloadAdView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        livesService = ServiceManager.getLivesLviewService();
    }

    /**
     * Aborts the previous request and clears the injector that createLivesRequest set on it.
     * Nothing happens when no request was ever built. The cast holds because createLivesRequest
     * only creates BasicLivesRequest objects.
     */
    public void cancelRequestAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        if (livesRequest != null) {
            livesService.abort(livesRequest, this, true);
            ((BasicLivesRequest)livesRequest).setAsyncInjector(null);
        }
    }

    @Override
    public Object convertResponse(LivesRequest request, VideoInfo videoInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 25);
        if (redirector != null) {
            return redirector.redirect((short) 25, this, request, videoInfo);
        }
        AdResponseCreator creator = new AdResponseCreator(adRequest);
        try {
            return creator.create(request, videoInfo);
        } catch (AdException ae) {
            return ae.getErrorCode();
        }
    }

    /**
     * Builds the request parameters from the AdRequest. When the cached-video check finds nothing,
     * it reports error 130 through fireFailedEvent and returns null, and requestAd then sends
     * nothing.
     */
    public LivesRequest createLivesRequest(AdRequest adRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 4);
        if (redirector != null) {
            return (LivesRequest) redirector.redirect((short) 4, this, adRequest);
        }
        BasicLivesRequest livesRequest = new BasicLivesRequest(adRequest.getAdType());
        Map<String, String> dataMap = AdPing.getLViewMap(adRequest, true);
        // Play mode 2 adds an offline flag, and for offline CPM it also adds the list of cached
        // video ids.
        if (adRequest.getPlayMode() == 2) {
            if (adRequest.isOfflineCPM()) {
                ArrayList<String> vids = AdVideoCache.getVids();
                if (Utils.isEmpty(vids)) {
                    fireFailedEvent(new ErrorCode(130, "network status is cellular, no ad due to no cache"));
                    return null;
                }
                // The cached ids are joined with underscores, so the vids [a, b, c] are sent as
                // "a_b_c".
                dataMap.put("vids", TextUtils.join("_", vids));
            }
            dataMap.put("offline", String.valueOf(adRequest.getOffline()));
        }
        dataMap.putAll(AdPing.getLViewMap(adRequest, true));
        livesRequest.setParams(dataMap);
        livesRequest.setMonitor(adRequest.getAdMonitor());
        livesRequest.setRequestId(adRequest.getRequestId());
        // Registers this view as the request's async injector; cancelRequestAd sets it back to
        // null.
        livesRequest.setAsyncInjector(this);
        livesRequest.setOffline(adRequest.isPlayCacheVideo());
        livesRequest.setLoadByJce(LivesUtils.checkAdLoadByJce(adRequest.getAdType()));
        adRequest.getAdMonitor().setAid2oid(-1L);
        return livesRequest;
    }

    /**
     * Records the error on the current LoadAdItem and publishes that item as the preload ad.
     * loadItem must already exist, which loadAd ensures before any request is made.
     */
    public void fireFailedEvent(ErrorCode errorCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, errorCode);
            return;
        }
        loadAdItem.setErrorCode(errorCode);
        AdStore.getInstance().setPreLoadAd(loadAdItem);
    }

    /**
     * Marks the response as a preload before storing it, so later readers of AdStore can tell it
     * came from this path.
     */
    public void handlerAdResponse(AdResponse adResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, adResponse);
            return;
        }
        adResponse.setPreload(true);
        loadAdItem.setAdResponse(adResponse);
        AdStore.getInstance().setPreLoadAd(this.loadAdItem);
    }

    @Override
    public void loadAd(AdRequest adRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, adRequest);
            return;
        }
        // A null request is ignored, and nothing is published.
        if (adRequest == null) {
            return;
        }
        PingService.getInstance().start();
        adRequest.getAdMonitor().init();
        adRequest.setPreload(true);

        // The item is created before the pre-check, so even a pre-check failure is stored together
        // with its request and request time.
        loadAdItem = new LoadAdItem();
        loadAdItem.setAdRequest(adRequest);
        loadAdItem.setRequestTime(System.currentTimeMillis());

        ErrorCode errorCode = new AdPreChecker().check(adRequest);
        if (errorCode != null) {
            fireFailedEvent(errorCode);
            return;
        }
        requestAd(adRequest);
    }

    @Override
    public void onRequestFailed(Request request, Response response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, request, response);
            return;
        }
        onRequestFailed((LivesRequest) request, (LivesResponse) response);
    }

    @Override
    public void onRequestFinish(Request request, Response response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, request, response);
            return;
        }
        onRequestFinish((LivesRequest) request, (LivesResponse) response);
    }

    @Override
    public void onRequestStart(Request request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, request);
            return;
        }
        onRequestStart((LivesRequest) request);
    }

    /**
     * Stores adRequest first, because convertResponse reads it once the reply arrives. The old
     * request is cancelled before its reference is replaced, so the abort targets the previous
     * request and not the new one.
     */
    public void requestAd(AdRequest adRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, adRequest);
            return;
        }
        this.adRequest = adRequest;
        cancelRequestAd();
        this.livesRequest = createLivesRequest(adRequest);
        if (this.livesRequest != null) {
            livesService.exec(livesRequest, this);
        }
    }

    /**
     * When the failed response still carries a result, it is converted first. A conversion that
     * gives no AdResponse is reported as its own ErrorCode instead of response.error().
     */
    public void onRequestFailed(LivesRequest request, LivesResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, request, response);
            return;
        }
        if (response.result() != null) {
            Object obj = response.convertResponse();
            if (!(obj instanceof AdResponse)) {
                fireFailedEvent((ErrorCode) obj);
                return;
            }
            AdResponse adResponse = (AdResponse) obj;
            // Error 101 sends an empty ping for the first ad item; after that, the transport error
            // is still reported below.
            if (response.error().getCode() == 101) {
                AdPing.doEmptyPing(adResponse, adResponse.getAdItemArray()[0]);
            }
        }
        // Reached when there is no result or after the 101 check, so response.error() is what gets
        // published in those cases.
        fireFailedEvent(response.error());
    }

    /**
     * A finished request with a null result publishes nothing. An AdResponse is stored, and any
     * throwable raised while storing it is dropped with no failure event. An ErrorCode is reported
     * as a failure, and any other type is ignored.
     */
    public void onRequestFinish(LivesRequest request, LivesResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, request, response);
            return;
        }
        if (response.result() == null) {
            return;
        }
        Object obj = response.convertResponse();
        if (obj instanceof AdResponse) {
            AdResponse adResponse = (AdResponse) obj;
            try {
                handlerAdResponse(adResponse);
            } catch (Throwable th) {
            }
        } else if (obj instanceof ErrorCode) {
            fireFailedEvent((ErrorCode) obj);
        }
    }

    /**
     * Does no work unless it is redirected.
     */
    public void onRequestStart(LivesRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, request);
        }
    }

    /**
     * Returns null unless redirected, because this preloader keeps no listener; setAdListener
     * below likewise drops its argument.
     */
    @Override
    public AdListener getAdListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 6);
        if (redirector != null) {
            return (AdListener) redirector.redirect((short) 6, this);
        }
        return null;
    }

    @Override
    public void setAdListener(AdListener adListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, adListener);
        }
    }

    /**
     * Unless redirected, attachTo and createUI do nothing, since this class builds no view of its
     * own.
     */
    @Override
    public void attachTo(ViewGroup viewGroup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, viewGroup);
        }
    }

    @Override
    public void createUI(ViewGroup viewGroup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, viewGroup);
        }
    }

    /**
     * The handler is not stored; without a redirect the call has no effect.
     */
    @Override
    public void setAdServieHandler(AdServiceHandler adServiceHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, adServiceHandler);
        }
    }

    /**
     * App and player status changes are ignored unless redirected.
     */
    @Override
    public void informAppStatus(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, i);
        }
    }

    @Override
    public void informPlayerStatus(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, i);
        }
    }

    /**
     * Reports the touch as not consumed unless redirected.
     */
    @Override
    public boolean onTouchEvent(View view, MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, view, motionEvent);
        }
        return false;
    }

    /**
     * Unless redirected, it reports that there is no landing view, and closeLandingView below does
     * nothing.
     */
    @Override
    public boolean hasLandingView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        return false;
    }

    @Override
    public void closeLandingView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
        }
    }

    /**
     * The click and mini-view settings are not kept; both calls do nothing unless redirected.
     */
    @Override
    public void setEnableClick(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, enable);
        }
    }

    @Override
    public void setMiniView(boolean miniView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, miniView);
        }
    }

    /**
     * Does not cancel the pending request; cancelRequestAd is the only path that aborts one.
     */
    @Override
    public void close() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
        }
    }

    /**
     * Returns null unless redirected; callers of fetchFodder get no ErrorCode back.
     */
    @Override
    public ErrorCode fetchFodder(VideoInfo videoInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22539, (short) 24);
        if (redirector != null) {
            return (ErrorCode) redirector.redirect((short) 24, this, videoInfo);
        }
        return null;
    }
}
