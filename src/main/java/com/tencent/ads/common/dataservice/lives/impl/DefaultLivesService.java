/*
 * Loads live-ad responses by combining a local cache and an HTTP service, chosen by each request's
 * cache type. exec records one Session per request in runningSession, and its status field tells
 * the shared callback objects which phase owns it: 1 for the first cache lookup, 2 for HTTP, 3 for
 * the cache fallback after an HTTP_FIRST failure, and 0 once aborted or timed out. CACHE_FIRST
 * requests fall through to HTTP when the cached entry is missing or stale, and HTTP_FIRST requests
 * fall back to cache when HTTP fails. Successful HTTP bodies are written to cache on a daemon
 * looper. A main-looper timer, armed only when exec starts HTTP directly, fails requests still in
 * flight after their total timeout.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.ads.PlayerAdManager;
import com.tencent.ads.common.dataservice.Request;
import com.tencent.ads.common.dataservice.RequestHandler;
import com.tencent.ads.common.dataservice.Response;
import com.tencent.ads.common.dataservice.cache.CacheResponse;
import com.tencent.ads.common.dataservice.http.HttpRequest;
import com.tencent.ads.common.dataservice.http.HttpResponse;
import com.tencent.ads.common.dataservice.http.HttpService;
import com.tencent.ads.common.dataservice.http.impl.DefaultHttpService;
import com.tencent.ads.common.dataservice.lives.CacheType;
import com.tencent.ads.common.dataservice.lives.LivesAdParser;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.LivesService;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.common.utils.AdDaemon;
import com.tencent.ams.adcore.common.utils.BlockingItem;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class DefaultLivesService implements LivesService {
    private static final String TAG = DefaultLivesService.class.getSimpleName();

    /**
     * Fourteen days, 1,209,600,000 ms; the product is computed in int and stays below
     * Integer.MAX_VALUE. makeResponse rejects older cache entries, and asyncTrimCache deletes
     * them.
     */
    private static final long EXPIRE = 14 * 24 * 60 * 60 * 1000;

    /**
     * Per-request state shared by both callback objects; a callback acts only when this exact
     * session is still mapped and its status matches the callback's phase.
     */
    public static class Session {
        public LivesRequest request;
        public RequestHandler<LivesRequest, LivesResponse> handler;
        // 1 - CacheService, 2 - HttpService
        public int status;

        /**
         * The last cache and HTTP results seen for this session, kept alongside the status
         * changes.
         */
        public CacheResponse cacheResponse;
        public HttpResponse httpResponse;

        /**
         * Body of a successful HTTP response, handed to dhandler for the cache write.
         */
        public byte[] writeToCache;
        /**
         * Zero until HTTP starts, then minus the start's elapsedRealtime, then the duration once
         * HTTP finishes: a start at 10,000 stores -10,000 and a finish at 10,750 leaves 750. The
         * timeout handler reads a negative value as started but unfinished.
         */
        public long time;
        /**
         * When set, the HTTP start leaves time untouched, so the timeout ignores the session, and
         * an HTTP failure drops the session without telling the handler.
         */
        public boolean doNotReturn;

        public Session(LivesRequest request,
                RequestHandler<LivesRequest, LivesResponse> handler) {
            this.request = request;
            this.handler = handler;
        }
    }

    private Context context;
    private LivesCacheService cache;
    private DefaultHttpService http;
    private Executor executor;
    private Handler tHandler;
    /**
     * One session per in-flight request, keyed by request equality. Removals use remove(key,
     * value), so a newer session for an equal request is never removed by mistake.
     */
    ConcurrentHashMap<LivesRequest, Session> runningSession = new ConcurrentHashMap<>();

    public DefaultLivesService(Context context) {
        this.context = context;
    }

    /**
     * The executor is used only when http() first builds the HTTP service.
     */
    public DefaultLivesService(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    /**
     * Turns raw cache entries into parsed ad responses for cacheHandler.
     */
    public class MyCacheService extends LivesCacheService {

        public MyCacheService(Context context) {
            super(context);
        }

        @Override
        public LivesCacheResponse makeResponse(Request request,
                CacheResponse response) {
            // An entry older than EXPIRE is rejected without parsing. Otherwise the bytes are
            // parsed with the parser chosen by responseType. Error 202 results when parsing yields
            // no item or no ad item, and the injector's fetchFodder may also return an error.
            // Every error response carries no data and no bean, and any throwable becomes the
            // response's error.
            try {
                BasicLivesRequest myRequest = (BasicLivesRequest) request;
                ErrorCode error = null;
                VideoInfo adItem = null;
                // An entry written 15 days ago has an age of about 1,296,000,000 ms, which exceeds
                // EXPIRE, so it is rejected here.
                if ((System.currentTimeMillis() - response.time()) > EXPIRE) {
                    error = new ErrorCode(202,
                            "transform oid from adid failed.");
                } else {
                    LivesAdParser parser = createParser(myRequest);
                    adItem = parser.parse((byte[]) response.result());
                    if (adItem != null && adItem.getAdItem() != null) {
                        if (myRequest.asyncInjector() != null) {
                            error = myRequest.asyncInjector().fetchFodder(adItem);
                        }
                    } else {
                        error = new ErrorCode(202,
                                "transform oid from adid failed.");
                    }
                }

                if (error != null) {
                    return new LivesCacheResponse(response.time(), null, null, error, null);
                } else {
                    // Success keeps the raw bytes, the extra and the parsed item as the bean that
                    // cacheHandler reads through getBean.
                    LivesCacheResponse livesCacheResponse = new LivesCacheResponse(
                            response.time(), (byte[]) response.result(),
                            response.extra(), null, adItem);
                    if (myRequest.asyncInjector() != null) {
                        livesCacheResponse
                                .setConvertResponse(myRequest.asyncInjector().convertResponse(
                                        myRequest, adItem));
                    }
                    return livesCacheResponse;
                }

            } catch (Throwable ex) {
                return new LivesCacheResponse(response.time(), null, null, ex, null);
            }
        }
    }

    /**
     * Synchronized lazy creation makes concurrent callers share one cache instance.
     */
    @Override
    public synchronized LivesCacheService cache() {
        if (cache == null) {
            cache = new MyCacheService(context);
        }
        return cache;
    }

    /**
     * Lazily builds a single HTTP service, using the executor-backed constructor when an executor
     * was given.
     */
    public synchronized HttpService http() {
        if (http == null) {
            if (executor != null) {
                http = new LivesHttpService(context, PlayerAdManager.getAdLoadProvider(), executor);
            } else {
                http = new LivesHttpService(context, PlayerAdManager.getAdLoadProvider());
            }
        }
        return http;
    }

    /**
     * On the background pool, caps the cache at 160 entries and then drops entries older than
     * EXPIRE, measured from now.
     */
    public void asyncTrimCache() {
        WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                LivesCacheService c = cache();
                c.trimToCount(160);
                long t = System.currentTimeMillis() - EXPIRE;
                c.trimToTime(t);

                if (SLog.isDebug()) {
                    new Date(t);
                }
            }
        });
    }

    /**
     * Shared HTTP callback for every session. It ignores sessions not in status 2, so callbacks
     * arriving after an abort, a timeout or a switch to the cache fallback are dropped.
     */
    RequestHandler<HttpRequest, HttpResponse> httpHandler = new RequestHandler<HttpRequest, HttpResponse>() {

        @Override
        public void onRequestStart(HttpRequest myRequest) {
            Session session = runningSession.get(myRequest);
            if (session != null && session.status == 2) {
                if (session.doNotReturn) {
                    return;
                }
                // The negative start time is what lets the timeout handler see the request as in
                // flight.
                session.time = -SystemClock.elapsedRealtime();
            }
        }

        @Override
        public void onRequestFinish(HttpRequest myRequest, HttpResponse response) {
            Session session = runningSession.get(myRequest);
            if (session != null && session.status == 2) {
                session.httpResponse = response;
                // Skipped when the start was never recorded, leaving time at 0.
                if (session.time < 0) {
                    session.time += SystemClock.elapsedRealtime();
                }

                LivesRequest livesRequest = (LivesRequest) myRequest;
                LivesResponse errResponse = null;
                LivesResponse okResponse = null;
                byte[] data = null;
                // A response that carries an error takes the failure route even though it arrived
                // as a finish.
                if (response.error() != null) {
                    errResponse = (LivesResponse) response;
                } else {
                    okResponse = (LivesResponse) response;
                    data = okResponse.rawData();
                }

                if (okResponse != null) {
                    // The session is removed before the handler is notified, so the handler may
                    // re-exec an equal request from inside the callback without it being treated
                    // as a duplicate.
                    runningSession.remove(myRequest, session);
                    session.handler.onRequestFinish(
                            livesRequest, okResponse);
                    // The cache write is queued after the caller is notified and runs later on the
                    // daemon looper; DISABLED requests are never written.
                    if (livesRequest.cacheType() != CacheType.DISABLED) {
                        session.writeToCache = data;
                        dhandler.sendMessage(dhandler.obtainMessage(1, session));
                    }

                    if (SLog.isDebug()) {
                        livesRequest.adTypeString();
                        okResponse.statusCode();
                        myRequest.url();
                    }
                } else {
                    // Status 3 hands the session to cacheHandler and makes later HTTP and timeout
                    // callbacks ignore it.
                    if (livesRequest.cacheType() == CacheType.HTTP_FIRST) {
                        session.status = 3;
                        cache().exec(myRequest, cacheHandler);
                    } else {
                        runningSession.remove(myRequest, session);
                        session.handler.onRequestFailed(livesRequest, errResponse);
                        if (SLog.isDebug()) {
                            livesRequest.adTypeString();
                            response.statusCode();
                            myRequest.url();
                        }
                    }
                }
            }
        }

        @Override
        public void onRequestFailed(HttpRequest myRequest, HttpResponse response) {
            Session session = runningSession.get(myRequest);
            if (session != null && session.status == 2) {
                if (session.doNotReturn) {
                    runningSession.remove(myRequest, session);
                    return;
                }
                LivesRequest livesRequest = (LivesRequest) myRequest;
                session.httpResponse = response;
                if (livesRequest.cacheType() == CacheType.HTTP_FIRST) {
                    session.status = 3;
                    cache().exec(myRequest, cacheHandler);
                } else {
                    // Errors that are not ErrorCode instances are reported as the generic 202
                    // code.
                    ErrorCode errorCode = response.error() instanceof ErrorCode ? (ErrorCode) response
                            .error() : new ErrorCode(202,
                            "transform oid from adid failed.");
                    LivesResponse livesResponse = new BasicLivesResponse(response.statusCode(),
                            null, null, response.headers(), errorCode);
                    runningSession.remove(myRequest, session);
                    session.handler.onRequestFailed(livesRequest, livesResponse);
                    if (SLog.isDebug()) {
                        livesRequest.adTypeString();
                        response.statusCode();
                        myRequest.url();
                    }
                }
            }
        }
    };

    /**
     * Cache callback that accepts only sessions in status 1, the first lookup, or status 3, the
     * HTTP_FIRST fallback.
     */
    private RequestHandler<Request, CacheResponse> cacheHandler = new RequestHandler<Request, CacheResponse>() {

        @Override
        public void onRequestStart(Request request) {

        }

        @Override
        public void onRequestFinish(Request request, CacheResponse response) {
            Session session = runningSession.get(request);
            if (session != null && (session.status == 1 || session.status == 3)) {
                session.cacheResponse = response;
                LivesRequest livesRequest = (LivesRequest) request;
                // Only the first lookup of a CACHE_FIRST request checks freshness; CACHE_ONLY
                // requests and fallback lookups serve whatever the cache returns.
                if (session.status == 1 && livesRequest.cacheType() == CacheType.CACHE_FIRST) {
                    long diff = System.currentTimeMillis() - response.time();
                    int hour = AdConfig.getInstance().getVideoAdPreloadInterval();
                    // With a preload interval of 2 the limit is 7,200,000 ms, so an entry 3 hours
                    // old (diff 10,800,000) goes to HTTP. A negative diff means a timestamp in the
                    // future and is treated as stale. This switch to HTTP arms no timeout timer.
                    if (diff < 0 || diff > hour * 60 * 60 * 1000) {
                        session.status = 2;
                        http().exec(livesRequest, httpHandler);
                        if (SLog.isDebug()) {
                        }
                        return;
                    }
                }
                runningSession.remove(request, session);

                LivesCacheResponse livesCacheResponse = (LivesCacheResponse) response;
                VideoInfo adItem = (VideoInfo) livesCacheResponse.getBean();
                // Cache hits are reported with status code 0, the parsed item and empty headers.
                BasicLivesResponse livesResponse = new BasicLivesResponse(0, null, adItem,
                        Collections.emptyList(), null);
                livesResponse.setConvertResponse(livesCacheResponse.getConvertResponse());
                session.handler.onRequestFinish(livesRequest, livesResponse);

                if (SLog.isDebug()) {
                }
            }
        }

        @Override
        public void onRequestFailed(Request request, CacheResponse response) {
            Session session = runningSession.get(request);
            if (session != null && (session.status == 1 || session.status == 3)) {
                LivesRequest livesRequest = (LivesRequest) request;
                session.cacheResponse = response;
                // A CACHE_FIRST miss retries over HTTP, while a miss on CACHE_ONLY or on the
                // fallback lookup is reported as a failure with status -1.
                if (session.status == 1 && livesRequest.cacheType() == CacheType.CACHE_FIRST) {
                    session.status = 2;
                    http().exec(livesRequest, httpHandler);
                } else {
                    runningSession.remove(request, session);
                    ErrorCode errorCode = response.error() instanceof ErrorCode ? (ErrorCode) response
                            .error() : new ErrorCode(202,
                            "transform oid from adid failed.");
                    LivesResponse livesResponse = new BasicLivesResponse(-1, null, null, null,
                            errorCode);
                    session.handler.onRequestFailed(livesRequest, livesResponse);

                    if (SLog.isDebug()) {
                    }
                }
            }
        }
    };

    /**
     * Writes HTTP bodies to cache on the AdDaemon looper, keyed by the request, with its request
     * id and the current wall-clock time.
     */
    private Handler dhandler = new Handler(AdDaemon.looper()) {

        @Override
        public void handleMessage(Message msg) {
            Object sender = msg.obj;
            // Messages that do not carry a Session are ignored.
            if (!(sender instanceof Session)) {
                return;
            }

            Session session = (Session) sender;
            if (session.writeToCache != null) {
                LivesCacheService cache = cache();
                cache.put(session.request, session.writeToCache, session.request.requestId(),
                        System.currentTimeMillis());
            }
        }
    };

    {
        // Timeout handler on the main looper. The identity check stops a stale timer, left over
        // from an earlier session for an equal request, from failing a newer session.
        tHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (!(msg.obj instanceof Session)) {
                    return;
                }
                Session session = runningSession.get(((Session) msg.obj).request);
                if (session == null || session != msg.obj) {
                    return;
                }
                // The session is removed from runningSession here, and its status is set to 0 so
                // that later HTTP callbacks, which require status 2, are ignored.
                if (session.time < 0 && session.status == 2) {
                    // Reached only while HTTP has started but not finished. A finished request
                    // holds a positive time, and one whose start never arrived holds 0, so both
                    // only log.
                    LivesRequest livesRequest = session.request;
                    runningSession.remove(livesRequest, session);
                    // The session is already removed, so any callbacks caused by this abort find
                    // nothing and are dropped.
                    http().abort(livesRequest, httpHandler, true);
                    ErrorCode error = new ErrorCode(
                            205,
                            "ad request is timeout, e.g. 5 seconds.");
                    LivesResponse livesResponse = new BasicLivesResponse(-1, null, null,
                            Collections.emptyList(), error);
                    session.handler.onRequestFailed(livesRequest, livesResponse);
                    session.status = 0;
                    if (SLog.isDebug()) {
                        livesRequest.adTypeString();
                        livesResponse.statusCode();
                        livesRequest.url();
                    }
                } else {
                    if (SLog.isDebug()) {
                        session.request.adTypeString();
                        session.request.url();
                    }
                }
            }
        };
    }

    /**
     * These untyped entry points cast to LivesRequest, so any other Request type throws
     * ClassCastException.
     */
    @Override
    public void exec(Request request, RequestHandler handler) {
        exec((LivesRequest) request, handler);
    }

    @Override
    public void abort(Request request, RequestHandler handler, boolean notify) {
        abort((LivesRequest) request, handler, notify);
    }

    @Override
    public Response execSync(Request request) {
        return execSync((LivesRequest) request);
    }

    /**
     * onRequestStart is called before the duplicate check. A caller whose equal request is already
     * running therefore gets only onRequestStart from this call.
     */
    public void exec(LivesRequest request,
            RequestHandler<LivesRequest, LivesResponse> handler) {
        if (SLog.isDebug()) {
            request.adTypeString();
            request.url();
        }
        handler.onRequestStart(request);
        // Cache-first and cache-only requests start with a lookup and arm no timeout timer.
        if (request.cacheType() == CacheType.CACHE_FIRST
                || request.cacheType() == CacheType.CACHE_ONLY) {
            Session session = new Session(request, handler);

            Session existing = runningSession.putIfAbsent(request, session);
            if (existing != null) {
                return;
            }
            session.status = 1;
            cache().exec(request, cacheHandler);
        } else {
            Session session = new Session(request, handler);

            Session existing = runningSession.putIfAbsent(request, session);
            if (existing != null) {
                return;
            }

            session.status = 2;
            http().exec(request, httpHandler);
            int milliseconds = request.totalTimeout();
            // The message carries this session so that tHandler can compare identities when it
            // fires; totalTimeout is in milliseconds.
            tHandler.sendMessageDelayed(tHandler.obtainMessage(1, session), milliseconds);
        }
    }

    /**
     * Only the handler that registered the session can abort it, and that handler is not notified.
     * A pending cache lookup is not cancelled; its callback finds no session and is dropped.
     */
    public void abort(LivesRequest request,
            RequestHandler<LivesRequest, LivesResponse> handler, boolean notify) {
        Session session = runningSession.get(request);
        if (session == null) {
            return;
        }
        if (session.handler != handler) {
            return;
        }
        runningSession.remove(request, session);
        if (session.status == 2) {
            http().abort(request, httpHandler, true);
        } else if (session.status == 1) {
            if (SLog.isDebug()) {
            }
        }
        session.status = 0;
    }

    /**
     * Blocks the calling thread until either callback puts a response. Because the timeout handler
     * runs on the main looper, a call made on the main thread cannot be released by the timeout.
     */
    public LivesResponse execSync(LivesRequest request) {
        final BlockingItem<LivesResponse> item = new BlockingItem<LivesResponse>();
        exec(request, new LivesRequestHandler() {

            @Override
            public void onRequestStart(LivesRequest request) {
            }

            @Override
            public void onRequestFinish(LivesRequest request, LivesResponse response) {
                item.put(response);
            }

            @Override
            public void onRequestFailed(LivesRequest request, LivesResponse response) {
                item.put(response);
            }
        });
        try {
            return item.take();
        } catch (Exception e) {
            ErrorCode err = new ErrorCode(505,
                    "Something happened wrong internally.");
            return new BasicLivesResponse(0, null, null, Collections.emptyList(), err);

        }
    }

    /**
     * Only the exact string "json" selects the JSON parser; any other value, including null, gets
     * the XML parser.
     */
    private LivesAdParser createParser(LivesRequest request) {
        LivesAdParser parser = null;
        if ("json".equals(request.responseType())) {
            parser = new LivesAdJsonParser();
        } else {
            parser = new LivesAdXmlParser();
        }
        return parser;
    }

}
