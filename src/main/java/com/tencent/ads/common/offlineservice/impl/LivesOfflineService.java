/*
 * Refreshes cached ad data for offline videos. Each update call, when the network is up, builds a
 * cache-first lives request, stores its AdRequest in a map under the request id, and posts a
 * Session to a handler on the AdDaemon looper. On that looper the handler compares the age of the
 * cached entry with the configured update time. Only when the entry is stale does it run the
 * request through the DefaultLivesService, with this object as the callback. While the request
 * runs, the injector builds the response from the stored AdRequest and preloads super corner
 * videos, and the finish and failure callbacks then drop the map entry.
 */
package com.tencent.ads.common.offlineservice.impl;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.ads.common.dataservice.Request;
import com.tencent.ads.common.dataservice.Response;
import com.tencent.ads.common.dataservice.lives.AsyncInjector;
import com.tencent.ads.common.dataservice.lives.CacheType;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.common.dataservice.lives.impl.DefaultLivesService;
import com.tencent.ads.common.offlineservice.OfflineService;
import com.tencent.ads.common.offlineservice.OfflineVideoInfo;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdException;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponseCreator;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.common.utils.AdDaemon;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Serves both as the OfflineService entry point and as the LivesRequestHandler that each Session
 * hands to exec, so the request callbacks below are where a request's map entry ends.
 */
public class LivesOfflineService implements OfflineService, LivesRequestHandler {
    private static final int INTERVAL = 2;
    private static final String TAG;
    /**
     * Bound to AdDaemon.looper(), so the staleness check and the exec call run on that looper, in
     * the order the messages were posted, not on the caller's thread.
     */
    private Handler dhandler;
    /**
     * Maps a lives request id back to the AdRequest built for it. createRequest fills it, the
     * injector's convertResponse reads it, and onRequestFinish and onRequestFailed remove the
     * entry.
     */
    private Map<String, AdRequest> adRequestMap;
    /**
     * A single injector is shared by every request from createRequest, so it keeps no per-request
     * state and finds the matching AdRequest through adRequestMap.
     */
    private AsyncInjector scFetcher;
    /**
     * Supplies both the cache whose timestamps decide staleness and the exec call that runs the
     * request. It is assigned after the handler and injector are built, which works because
     * neither reads it until a message or a request arrives.
     */
    DefaultLivesService lview;

    static {
        // Every method here starts with the same check: when PatchRedirectCenter supplies a
        // redirector for the given id, the call is forwarded to it and the normal body is skipped.
        // Here that leaves TAG null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22078, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
            TAG = null;
        } else {
            TAG = LivesOfflineService.class.getSimpleName();
        }
    }

    public LivesOfflineService(DefaultLivesService lview) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22078, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, lview);
            return;
        }
        this.dhandler = new Handler(AdDaemon.looper()) {
            {
                // Unlike the method bodies, this initializer forwards to the redirector and then
                // carries on, so the handler is built either way.
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(22075, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, LivesOfflineService.this, getLooper());
                }
            }

            @Override
            public void handleMessage(Message msg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22075, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, msg);
                    return;
                }
                LivesRequest request;
                // Only Session payloads are acted on; update always posts one, and any other
                // message object is ignored.
                if (msg.obj instanceof Session) {
                    Session s = (Session) msg.obj;
                    if ((request = s.request) != null) {
                        try {
                            // getTime is subtracted from System.currentTimeMillis, so it is read
                            // as a wall-clock timestamp in milliseconds and the difference is the
                            // entry's age in milliseconds.
                            long time = System.currentTimeMillis() - LivesOfflineService.this.lview.cache().getTime(request);
                            // The value is in hours. With 2 the threshold is 2 × 60 × 60 × 1000 =
                            // 7,200,000 ms: an entry cached 3 hours ago (10,800,000 ms) is
                            // refreshed, while one cached 90 minutes ago (5,400,000 ms) is left
                            // alone.
                            float interval = AdConfig.getInstance().getOfflineUpdateTime();
                            // A zero or negative configured value falls back to 2 hours.
                            if (interval <= 0.0f) {
                                interval = 2.0f;
                            }
                            // Refresh only when the cached entry is older than the configured number of hours.
                            if (time > interval * 60.0f * 60.0f * 1000.0f) {
                                // s.handler is the service itself, as set in update, so the
                                // outcome of exec comes back to onRequestFinish or onRequestFailed
                                // below.
                                LivesOfflineService.this.lview.exec(request, s.handler);
                            } else if (SLog.isDebug()) {
                                request.adTypeString();
                                long minutes = time / 60000;
                                request.url();
                            }
                        } catch (Throwable th) {
                        }
                    }
                }
            }
        };
        this.adRequestMap = new HashMap();
        this.scFetcher = new AsyncInjector() {
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(22076, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, LivesOfflineService.this);
                }
            }

            @Override
            public Object convertResponse(LivesRequest lr, VideoInfo videoInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22076, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this, lr, videoInfo);
                }
                // The entry exists only between createRequest and a finish or failure callback, so
                // a lookup after either callback finds nothing.
                AdRequest ar = LivesOfflineService.this.adRequestMap.get(lr.requestId());
                if (ar == null) {
                    return new ErrorCode(505, "Something happened wrong internally.");
                }
                AdResponseCreator adsc = new AdResponseCreator(ar);
                try {
                    return adsc.create(lr, videoInfo);
                } catch (AdException e) {
                    return e.getErrorCode();
                }
            }

            @Override
            public ErrorCode fetchFodder(VideoInfo videoInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22076, (short) 2);
                if (redirector != null) {
                    return (ErrorCode) redirector.redirect((short) 2, this, videoInfo);
                }
                for (AdItem adItem : videoInfo.getAdItem()) {
                    if (AdParam.AD_TYPE_SUPER_CORNER.equals(adItem.getType()) && adItem.getOid() != 1) {
                        CreativeItem[] list = adItem.getCreativeItems();
                        if (!(list == null || list.length == 0)) {
                            for (CreativeItem creativeItem : list) {
                                CreativeItem.MaterialItem materialItem = creativeItem.getValidMaterialItem();
                                if (materialItem != null) {
                                    // The cost starts at -1, so a material whose file could not be
                                    // loaded keeps -1. A loaded one records the elapsed
                                    // milliseconds, for example 120 if loadVideo took 120 ms.
                                    // elapsedRealtime is monotonic, so wall-clock changes do not
                                    // skew the figure.
                                    materialItem.setCost(-1);
                                    String url = materialItem.getUrl();
                                    String md5 = materialItem.getMd5();
                                    long costStart = SystemClock.elapsedRealtime();
                                    // loadVideo receives both the URL and the md5; a null result
                                    // leaves the material without a file and with its cost at -1.
                                    File localFile = FileCache.loadVideo(url, md5);
                                    if (localFile != null) {
                                        materialItem.setFile(localFile);
                                        materialItem.setCost(SystemClock.elapsedRealtime() - costStart);
                                    }
                                }
                            }
                        }
                    }
                }
                return null;
            }
        };
        this.lview = lview;
    }

    @Override
    public void update(OfflineVideoInfo offlineVideoInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22078, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, offlineVideoInfo);
            return;
        }
        if (AdCoreSystemUtil.isNetworkAvailable()) {
            boolean isJoinAd = AdConfig.getInstance().isJoinAnchorAd();
            // Ad type 15 is used when isJoinAnchorAd is set, otherwise 9; createRequest adds
            // anchor=1 only for 15.
            BasicLivesRequest preRequest = createRequest(isJoinAd ? 15 : 9, offlineVideoInfo);
            preRequest.setCacheType(CacheType.CACHE_FIRST);
            Session session = new Session(preRequest, this);
            // createRequest has already stored the AdRequest before the message is posted, so the
            // injector can find it by id whenever the request runs.
            this.dhandler.sendMessage(this.dhandler.obtainMessage(1, session));
        }
    }

    @Override
    public void update(List<OfflineVideoInfo> infos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22078, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, infos);
            return;
        }
        for (OfflineVideoInfo info : infos) {
            update(info);
        }
    }

    /**
     * Builds an AdRequest from the video's vid and cid plus the user identity from AdStore, and
     * registers it in adRequestMap. It then copies the AdRequest's params, monitor and request id
     * onto an offline BasicLivesRequest that uses the shared injector. The shared request id is
     * what ties the two objects together.
     */
    private BasicLivesRequest createRequest(int adType, OfflineVideoInfo offlineVideoInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22078, (short) 4);
        if (redirector != null) {
            return (BasicLivesRequest) redirector.redirect((short) 4, this, adType, offlineVideoInfo);
        }
        AdRequest adRequest = new AdRequest(offlineVideoInfo.getVid(), offlineVideoInfo.getCid(), adType);
        adRequest.setUin(AdStore.getInstance().getUin());
        adRequest.setPu(AdStore.getInstance().getPu());
        adRequest.setLoginCookie(AdStore.getInstance().getLoginCookie());
        adRequest.setGuid(AdStore.getInstance().getGuid());
        adRequest.setOffline(3);
        // put replaces any earlier entry with the same request id.
        this.adRequestMap.put(adRequest.getRequestId(), adRequest);
        BasicLivesRequest livesRequest = new BasicLivesRequest(adType);
        livesRequest.setOffline(true);
        // The base parameters come from AdPing.getLViewMap for this AdRequest; off_cache=1 is
        // always added, and anchor=1 only for type 15.
        Map<String, String> params = AdPing.getLViewMap(adRequest, true);
        params.put("off_cache", "1");
        if (15 == adType) {
            params.put("anchor", "1");
        }
        livesRequest.setParams(params);
        livesRequest.setMonitor(adRequest.getAdMonitor());
        livesRequest.setRequestId(adRequest.getRequestId());
        livesRequest.setAsyncInjector(this.scFetcher);
        // LivesUtils decides per ad type whether the response is loaded by Jce.
        livesRequest.setLoadByJce(LivesUtils.checkAdLoadByJce(adType));
        return livesRequest;
    }

    public void onRequestStart(LivesRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22078, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, request);
            return;
        }
        if (SLog.isDebug()) {
            request.adTypeString();
            request.url();
        }
    }

    public void onRequestFinish(LivesRequest request, LivesResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22078, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, request, response);
            return;
        }
        if (SLog.isDebug()) {
            request.adTypeString();
            request.url();
        }
        // Removing the entry here and in onRequestFailed ends the request's link to its AdRequest.
        this.adRequestMap.remove(request.requestId());
    }

    public void onRequestFailed(LivesRequest request, LivesResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22078, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, request, response);
            return;
        }
        if (SLog.isDebug()) {
            request.adTypeString();
            request.url();
            Objects.toString(response.error_2());
        }
        this.adRequestMap.remove(request.requestId());
    }

    @Override
    public void onRequestStart(Request request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22078, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, request);
            return;
        }
        onRequestStart((LivesRequest) request);
    }

    @Override
    public void onRequestFinish(Request request, Response response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22078, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, request, response);
            return;
        }
        onRequestFinish((LivesRequest) request, (LivesResponse) response);
    }

    @Override
    public void onRequestFailed(Request request, Response response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22078, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, request, response);
            return;
        }
        onRequestFailed((LivesRequest) request, (LivesResponse) response);
    }

    /**
     * Message payload that pairs a request with the handler exec should notify; update creates one
     * per video and dhandler reads both fields.
     */
    public static class Session {
        public LivesRequest request;
        public LivesRequestHandler handler;

        public Session(LivesRequest request, LivesRequestHandler handler) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22077, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, request, handler);
                return;
            }
            this.request = request;
            this.handler = handler;
        }
    }
}
