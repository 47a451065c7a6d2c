/*
 * Fetches live ad data in one of two ways: through the inherited DefaultHttpService task path, or
 * through the AdLoadProvider's asynchronous JCE load when a provider exists and the request asks
 * for it. In the JCE path, exec keeps one Session per request in runningSession and retries
 * failures by calling exec again. It then hands the session to AdDaemonHandler, which builds the
 * response with makeResponse and passes it to MainLooperHandler for delivery on the main thread.
 * In the task path, MyTask builds the URL, makes up to four attempts, and also builds its response
 * through makeResponse. makeResponse parses the body, records timing and ad identifiers on the
 * request's AdMonitor, and wraps everything in a BasicLivesResponse.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ads.common.dataservice.Request;
import com.tencent.ads.common.dataservice.RequestHandler;
import com.tencent.ads.common.dataservice.http.HttpRequest;
import com.tencent.ads.common.dataservice.http.HttpResponse;
import com.tencent.ads.common.dataservice.http.impl.DefaultHttpService;
import com.tencent.ads.common.dataservice.lives.LivesAdParser;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.provider.AdLoadProvider;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdCookie;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdUrlsKt;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.common.utils.AdDaemon;
import com.tencent.ams.adcore.network.AdCoreInternetService;
import com.tencent.ams.adcore.utility.NamedThreadFactory;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.manager.AdReportApi;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LivesHttpService extends DefaultHttpService {

    private static final String TAG = "LivesHttpService";

    /**
     * Holds at most one session per JCE request, keyed by the request itself. exec checks it so it
     * does not start a second load for a running request. Only abort removes entries.
     */
    private ConcurrentHashMap<HttpRequest, Session> runningSession;

    /**
     * A null provider turns the JCE path off, because isLoadByJce then returns false for every
     * request.
     */
    private AdLoadProvider adLoadProvider;
    /**
     * Main Looper
     */
    Handler chandler;
    /**
     * Private AdDaemon Looper.
     */
    private Handler phandler;

    /**
     * Create LiveHttpService with a default Executor
     */
    public LivesHttpService(Context context, AdLoadProvider adLoadProvider) {
        // The default pool has 5 core threads and a maximum of 8, and extra threads end after 30
        // idle seconds. Because the LinkedBlockingQueue has no bound, tasks queue once 5 threads
        // are busy instead of the pool growing toward 8.
        this(context, adLoadProvider, new ThreadPoolExecutor(5, 8, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new
                NamedThreadFactory("Ad_LivesHttpService")));
    }

    public LivesHttpService(Context context, AdLoadProvider adLoadProvider, Executor executor) {
        super(context, executor);
        this.runningSession = new ConcurrentHashMap<>();
        this.chandler = new MainLooperHandler(this, Looper.getMainLooper());
        // The daemon-looper handler builds responses off the main thread and then posts each
        // session on to chandler.
        this.phandler = new AdDaemonHandler(this, AdDaemon.looper());
        this.adLoadProvider = adLoadProvider;
    }

    /**
     * Only a responseType exactly equal to "json" selects the JSON parser. Any other value,
     * including null, gets the XML parser.
     */
    private LivesAdParser createParser(LivesRequest request) {
        if ("json".equals(request.responseType())) {
            return new LivesAdJsonParser();
        }
        return new LivesAdXmlParser();
    }

    /**
     * Builds one CRLF-separated header block for the provider: the stored cookie for the OID URL,
     * the http.agent system property as User-Agent, and gzip Accept-Encoding. A failure during the
     * cookie lookup is swallowed and leaves cookies null.
     */
    private String getRequestHeaders() {
        String cookies = null;
        try {
            cookies = AdCookie.getInstance()
                    .getCookie(new URI(AdConfig.getInstance().getOidUrl()));
        } catch (Throwable t) {
        }
        return new StringBuilder().append("Cookie: " + cookies + "\r\n").append(
                "User-Agent: " + System.getProperty("http.agent") + "\r\n").append(
                "Accept-Encoding: gzip\r\n")
                .toString();
    }

    /**
     * Returns only the query part of the OID URL built from the request params, with req_type=1
     * added. On retries it also adds rt; for example, retry 2 gives "...&req_type=1&rt=2". It
     * returns null if splitting on '?' does not give exactly two parts or if the query is empty.
     */
    private String getRequestParams(Session session) {
        LivesRequest livesRequest = (LivesRequest) session.request;
        String requestUrl = AdCoreInternetService
                .createUrl(AdConfig.getInstance().getOidUrl(), livesRequest.params(),
                        true, livesRequest.requestId()) + "&req_type=1";
        if (session.retry > 0) {
            requestUrl += "&rt=" + session.retry;
        }
        String[] urls = requestUrl.split("\\?");
        if (urls.length == 2) {
            if (!TextUtils.isEmpty(urls[1])) {
                return urls[1];
            }
        }
        return null;
    }

    /**
     * Requests reaching this check are expected to be LivesRequest, because the cast has no guard.
     * Both a provider and the request's own flag are needed.
     */
    private boolean isLoadByJce(HttpRequest request) {
        if (adLoadProvider == null) {
            return false;
        }
        LivesRequest livesRequest = (LivesRequest) request;
        return livesRequest.isLoadByJce();
    }

    /**
     * Starts a provider load only when the request has no session yet, or when its session is
     * waiting to retry (retry > 0 and status not 1). A call for a request whose session is running
     * does nothing, and the handler stored in the first session stays the one that is notified.
     */
    public void exec(HttpRequest req, RequestHandler<HttpRequest, HttpResponse> handler) {
        boolean loadByJce = isLoadByJce(req);
        if (loadByJce) {
            final LivesRequest livesRequest = (LivesRequest) req;
            Session session = runningSession.get(livesRequest);
            if (session == null || (session.retry > 0 && session.status != 1)) {
                // Always start a real jce http request
                if (session == null) {
                    session = new Session(livesRequest, handler);
                    // The start time is set once per session, so the aid2oid time measured in
                    // makeResponse includes every retry.
                    session.startTime = SystemClock.elapsedRealtime();
                    runningSession.put(livesRequest, session);
                }
                // The status is set before loadAsync, so a repeated exec for this request waits
                // instead of starting another load.
                session.status = 1; // Running
                final Session session2 = session;
                // The query string is rebuilt on each attempt, so the current retry count goes out
                // as rt.
                adLoadProvider.loadAsync(livesRequest.requestId(), getRequestParams(session),
                        getRequestHeaders(), new AdLoadProvider.AdLoadHandler() {

                            @Override
                            public void onRequestStart(int jceRequestId) {
                                session2.jceRequestId = jceRequestId;
                            }

                            @Override
                            public void onRequestFinish(int jceRequestId, String resp,
                                    String cookies) {
                                if (!TextUtils.isEmpty(cookies)) {
                                    AdCookie.getInstance().saveCookiePersistent(cookies);
                                }
                                session2.jceRequestId = jceRequestId;
                                session2.jceResp = resp;
                                session2.jceCookies = cookies;
                                // Building the response is moved onto the daemon looper rather
                                // than done inside the provider's callback.
                                phandler.sendMessage(
                                        phandler.obtainMessage(1, session2));
                                SystemClock.elapsedRealtime();
                                long requestTime = (session2.startTime);
                            }

                            @Override
                            public void onRequestFailed(int jceRequestId, String errString) {
                                // Allows four retries after the first failure, so there are at
                                // most five loads. For example, the failure of the load sent with
                                // rt=4 sees retry == 4 and reports the error.
                                if (session2.retry < 4) {
                                    session2.retry += 1;
                                    session2.status = 0; // Waiting for retry
                                    // Re-enters exec with the same request, which finds the
                                    // existing session not running and sees retry > 0.
                                    LivesHttpService.this.exec(req, handler);
                                } else {
                                    // On this final failure jceResp stays null. AdDaemonHandler
                                    // therefore builds a failed response that includes this error
                                    // text.
                                    session2.jceRequestId = jceRequestId;
                                    session2.jceError = errString;
                                    phandler.sendMessage(
                                            phandler.obtainMessage(1, session2));
                                    SystemClock.elapsedRealtime();
                                    long requestTime = (session2.startTime);
                                }
                            }
                        });
            } else {
                // Just wait http reponse
            }
        } else {
            // Requests not loaded by JCE go to the inherited DefaultHttpService path.
            super.exec(req, handler);
        }
    }

    @Override
    public void abort(Request request, RequestHandler handler, boolean beNotifyFailed) {
        // Forwards the untyped overload to the HttpRequest overload.
        abort((HttpRequest) request, handler, beNotifyFailed);
    }

    @Override
    public void abort(HttpRequest request, RequestHandler<HttpRequest, HttpResponse> handler,
            boolean beNotifyFailed) {
        if (isLoadByJce(request)) {
            Session session = runningSession.get(request);
            // A session is removed only when the caller's handler is the one stored in it. The
            // two-argument remove leaves alone any different session mapped to the request by
            // then.
            if (session != null && session.handler == handler) {
                // remove from running session
                runningSession.remove(request, session);
                SystemClock.elapsedRealtime();
            }
        } else {
            super.abort(request, handler, beNotifyFailed);
        }
    }

    @Override
    public void exec(Request request, RequestHandler handler) {
        exec((HttpRequest) request, handler);
    }

    @Override
    public Task createTask(HttpRequest request, RequestHandler<HttpRequest, HttpResponse> handler) {
        // Supplies MyTask as this service's task type, adding the custom URL, the retry loop and
        // the shared response parsing.
        return new MyTask(request, handler);
    }

    /**
     * 请求调度会话
     */
    public static class Session {

        public HttpRequest request;

        public RequestHandler<HttpRequest, HttpResponse> handler;

        public int jceRequestId;

        /**
         * Number of retries done so far, from 0 to 4. It is also sent as the rt parameter.
         */
        public int retry;

        public long startTime;

        /**
         * Holds 1 while a provider load is in flight and 0 while the session waits to retry. A new
         * session starts at 0 until exec sets it.
         */
        public int status;

        /**
         * AdDaemonHandler sets this before posting the session to MainLooperHandler, which ignores
         * sessions where it is still null.
         */
        public HttpResponse httpResponse;

        /**
         * Raw provider results. AdDaemonHandler treats a non-null jceResp as success; otherwise
         * jceError describes the failure.
         */
        String jceResp;

        String jceCookies;
        String jceError;

        public Session(HttpRequest request,
                RequestHandler<HttpRequest, HttpResponse> handler) {
            this.request = request;
            this.handler = handler;
        }
    }

    /**
     * Task that counts attempts. doInBackground sets retry before each attempt, and requestUrl
     * reads it to add rt.
     */
    public class MyTask extends Task {

        private int retry;

        public MyTask(HttpRequest request,
                RequestHandler<HttpRequest, HttpResponse> handler) {
            super(request, handler);
        }

        /**
         * Postroll and pause ads go to the SSP URL and all other types go to the OID URL. When
         * params exist, it puts sdtfrom into the map that params() returns for ad types that have
         * a value. It also passes error code 30002 or 30001 to AdReportApi when that service is
         * available.
         */
        @Override
        public String requestUrl() {
            LivesRequest livesRequest = (LivesRequest) req;
            String adType = Utils.getAdType(livesRequest.adType());
            boolean isPostRolAds = adType.equals(AdParam.AD_TYPE_POSTROLL_VALUE)
                    || adType.equals(AdParam.Ad_TYPE_PAUSE_VALUE);
            String url;

            AdConfig adConfig = AdConfig.getInstance();

            if (isPostRolAds) {
                url = adConfig.getSspUrl();
            } else {
                url = adConfig.getOidUrl();
            }
            Map<String, String> params = livesRequest.params();
            if (params != null) {
                String from = getSdtFrom(livesRequest.adType());
                if (!TextUtils.isEmpty(from)) {
                    params.put("sdtfrom", from);
                }

                AdReportApi adReportApi = Services.get(AdReportApi.class);
                if (adReportApi != null) {
                    adReportApi.reportErrorCode(isPostRolAds ? 30002 : 30001,
                            isPostRolAds ? "POSTROLL" : "PREROLL");
                }
            }
            String requestUrl = AdCoreInternetService
                    .createUrl(url, params, true, livesRequest.requestId());
            // retry is the attempt index. The first attempt adds nothing, and later attempts add
            // rt=1 through rt=3.
            if (retry > 0) {
                requestUrl += "&rt=" + retry;
            }
            return requestUrl;
        }

        @NonNull
        private String getSdtFrom(int adType) {
            String from = "";
            switch (adType) {
                case 1:
                case 3:
                    from = "v5274";
                    break;
                case 2:
                    from = "v5278";
                    break;
                default:
            }
            return from;
        }

        @Override
        public HttpResponse doInBackground(Void... params) {
            // Adds a Compress: gzip pair to the request's own header list when the built URL
            // qualifies. A null header list skips this step.
            if (AdUrlsKt.isSspOpenGzip(requestUrl())) {
                List<NameValuePair> headers = req.headers();
                /**
                 * 广告http打开压缩
                 */
                if (headers != null) {
                    headers.add(new BasicNameValuePair("Compress", "gzip"));
                }
            }
            HttpResponse httpResponse = null;
            // Makes up to four attempts. The loop stops when the response has a result or when its
            // error is an ErrorCode, like the ones makeResponse sets. Only responses with no
            // result and either no error or another kind of error are tried again.
            for (int i = 0; i < 4; i++) {
                this.retry = i;
                httpResponse = super.doInBackground(params);
                upErrorLog(httpResponse);
                if (httpResponse.result() != null || httpResponse.error() instanceof ErrorCode) {
                    break;
                }
            }
            return httpResponse;
        }

        @Override
        public HttpResponse makeResponse(int statusCode, byte[] result,
                List<NameValuePair> headers) {

            // Uses the shared makeResponse with this task's request and start time, so both paths
            // parse and log in the same way.
            return LivesHttpService.this
                    .makeResponse(req, startTime, statusCode, result, headers);
        }
    }

    /**
     * Any 2xx status parses the body. A null VideoInfo or a null ad item array becomes ErrorCode
     * 202, and every other status becomes ErrorCode 201 without parsing. For example, 204 / 100 =
     * 2, so a 204 response is parsed, while 304 gives 3 and fails.
     */
    final HttpResponse makeResponse(HttpRequest request, long startTime,
            int statusCode, byte[] result, List<NameValuePair> headers) {
        VideoInfo videoInfo = null;
        ErrorCode error = null;
        switch (statusCode / 100) {
            case 2:
                videoInfo = createParser((LivesRequest) request).parse(result);
                if (videoInfo == null || videoInfo
                        .getAdItem() == null) {
                    error = new ErrorCode(202,
                            "transform oid from adid failed.");
                }
                break;
            default:
                error = new ErrorCode(201,
                        "transform adid from video vid failed.");
                break;
        }
        // The cast has no guard, so both the JCE path and the task path need BasicLivesRequest
        // instances.
        final BasicLivesRequest req = (BasicLivesRequest) request;
        /***************add log begin*************************/
        final AdMonitor monitor = req.monitor();
        monitor.setAid2oid(SystemClock.elapsedRealtime() - startTime);
        // The injector runs only after a clean parse, and its return value becomes the error,
        // which can turn a successful parse into a failure.
        if (error == null && req.asyncInjector() != null) {
            error = req.asyncInjector().fetchFodder(videoInfo);
        }
        if (videoInfo != null) {
            monitor.setTpid(videoInfo.getTpid());
            monitor.setAid(videoInfo.getAid());
            monitor.setVideoDuration(videoInfo.getVideoDuration());
            // vid2aid is recorded only when aid is not "21" and Utils.isNumeric accepts the value.
            if (!"21".equals(videoInfo.getAid()) && Utils.isNumeric(videoInfo.getVid2aid())) {
                monitor.setVid2aid(Long.parseLong(videoInfo.getVid2aid()));
            }
            monitor.setMerge(String.valueOf(videoInfo.getMerged()));
            // soid is taken from the report URL of the first ad item, when that item and its
            // report item exist.
            if (videoInfo.getAdItem() != null && videoInfo.getAdItem().length > 0) {//带初始广告情况
                if (videoInfo.getAdItem()[0].getReportItem() != null) {
                    String ulrLink = videoInfo.getAdItem()[0].getReportItem().getUrl();
                    monitor.setSoid(Utils.getValueFromLink(ulrLink, "soid"));
                }
            }
            // A positive oid2url from the response is kept. Otherwise the monitor records 0 when
            // the adaptor setting is 3 and -1 for any other setting.
            if (videoInfo.getOid2url() > 0) {
                monitor.setOid2url(videoInfo.getOid2url());
            } else {//根据开关区别
                if (AdConfig.getInstance().getAdaptor() == 3) {
                    monitor.setOid2url(0);
                } else {
                    monitor.setOid2url(-1);
                }
            }
        }
        /***************add log end *************************/

        BasicLivesResponse rsp = new BasicLivesResponse(statusCode, result, videoInfo, headers,
                error);
        // A converted response is attached whenever an injector exists and parsing produced
        // VideoInfo, even if an error was set above.
        if (req.asyncInjector() != null && videoInfo != null) {
            rsp.setConvertResponse(req.asyncInjector().convertResponse(req, videoInfo));
        }
        return rsp;
    }

    /**
     * Logs only when the result is null or an error is present. The message joins a marker for the
     * empty result with the error's text.
     */
    private void upErrorLog(HttpResponse response) {
        StringBuilder builder = new StringBuilder();
        if (response.result() == null) {
            builder.append("result为空");
        }
        if (response.error() != null) {
            builder.append("因为");
            builder.append(response.error().toString());
        }
        String msg = builder.toString();
        if (!StringUtil.isEmpty(msg)) {
            LogUtils.logInfo(TAG, msg);
        }
    }

}
