package com.tencent.renews.network.base.command;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.okhttp3.CacheControl;
import com.tencent.okhttp3.FormBody;
import com.tencent.okhttp3.HttpUrl;
import com.tencent.okhttp3.Interceptor;
import com.tencent.okhttp3.MediaType;
import com.tencent.okhttp3.MultipartBody;
import com.tencent.okhttp3.Request;
import com.tencent.okhttp3.RequestBody;
import com.tencent.okhttp3.Response;
import com.tencent.renews.network.NetSystem;
import com.tencent.renews.network.NetworkHolder;
import com.tencent.renews.network.ThreadDispatcher;
import com.tencent.renews.network.base.command.ex.TNRequestExKt;
import com.tencent.renews.network.base.command.processor.CacheProcessor;
import com.tencent.renews.network.base.command.processor.CommandProcessor;
import com.tencent.renews.network.base.command.processor.RequestProcessor;
import com.tencent.renews.network.base.command.processor.RetryProcessor;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;
import com.tencent.renews.network.base.processor.ResponseProcessor;
import com.tencent.renews.network.base.progress.ProgressCallback;
import com.tencent.renews.network.base.progress.ProgressListener;
import com.tencent.renews.network.base.progress.ProgressRequestBody;
import com.tencent.renews.network.base.progress.ProgressResponseBody;
import com.tencent.renews.network.quality.Performance;
import com.tencent.renews.network.utils.CollectionUtils;
import com.tencent.renews.network.utils.CookieFilter;
import com.tencent.renews.network.utils.NetLogger;
import com.tencent.renews.network.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

public class TNRequest<R> implements Task2 {
    public CommandProcessor<R> processor;
    public TNRequestBuilder<R> config;
    public boolean ended;
    public CommandCallback<R> listener;
    public CommandResult<R> result;
    public Performance performance;
    public List<Interceptor> netInterceptors = new ArrayList<>();
    public List<RequestInterceptor> tnInterceptors = new ArrayList<>();
    public List<ResponseProcessor> tnProcessors = new ArrayList<>();
    public Thread thread;
    public Future future;
    public Request okRequest;
    public Continuation<R> continuation;

    /**
     * initialize() runs before config is assigned and works only on the argument, so it must not
     * read this.config.
     */
    public TNRequest(@NonNull TNRequestBuilder<R> requestConfig) {
        initialize(requestConfig);
        this.config = requestConfig;
        this.performance = new Performance(this, config.type);
        this.processor = createProcessor(this);
    }

    /**
     * 协程取消时取消请求
     *
     * @param unused 取消原因
     * @return Unit
     */
    private Unit cancelOnError(Throwable unused) {
        cancelRequest();
        return Unit.INSTANCE;
    }

    /**
     * 补全请求类型，并收集拦截器与处理器
     *
     * @param requestConfig 请求配置
     */
    public final void initialize(TNRequestBuilder<R> requestConfig) {
        // A type of -1 means none was set. The provider chooses a type from the full URL, and 15
        // is used when no provider is registered. The type is filled in before Performance is
        // created and before the task is dispatched, because both read it.
        if (requestConfig.type == -1) {
            NetSystem.PriorityResolver typeProvider = NetSystem.getPriorityResolver();
            if (typeProvider != null) {
                requestConfig.type = typeProvider.getPriority(requestConfig.httpUrl.toString());
            } else {
                requestConfig.type = 15;
            }
        }
        // The download progress interceptor is added to the builder's own list before that list is
        // copied below, so it ends up in netInterceptors. Adding it after the copy would drop it.
        ProgressListener downloadListener = requestConfig.downloadProgressListener;
        if (downloadListener != null) {
            requestConfig.addNetInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder().body(new ProgressResponseBody(response.body(), downloadListener)).build();
                }
            });
        }
        // Per-request interceptors and processors come before the global ones, so per-request
        // entries run first in list order.
        tnInterceptors.addAll(requestConfig.tnInterceptors);
        tnInterceptors.addAll(NetSystem.getInterceptors());
        netInterceptors.addAll(requestConfig.netInterceptor);
        tnProcessors.addAll(requestConfig.tnProcessors);
        tnProcessors.addAll(NetSystem.getProcessors());
    }

    /**
     * Get的参数实现
     *
     * @param <T>
     */
    public static class GetRequest<T> extends TNRequestBuilder<T> {
        public RequestCustomizer customizer = null;

        public GetRequest(String url) {
            super(url);
        }

        public GetRequest(String url, boolean isAllowLongBack) {
            super(url, isAllowLongBack);
        }

        @Override
        public TNRequest<T> build() {
            mRequest = new TNRequest<>(this);
            return mRequest;
        }

        @Override
        public Request toOkRequest(Request.Builder builder) {
            if (null != customizer) {
                return customizer.customize(this, builder);
            }
            return builder.get().build();
        }

        @Override
        public String getMethod() {
            return "GET";
        }
    }

    /**
     * 获取get请求构建器请求
     *
     * @param <T> 请求返回值
     * @param url 请求链接
     * @return get 请求构建器
     */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> UrlRequest<T> request(String url) {
        return new UrlRequest<>(url);
    }

    /**
     * Post的参数实现
     *
     * @param <T>
     */
    public static class PostRequest<T> extends TNRequestBuilder<T> {
        public Map<String, String> bodyParams = new LinkedHashMap<>();
        public RequestBody body;
        /**
         * This filter keeps the first value for a key. It rejects any key that is already in
         * bodyParams, as well as anything the parent filter rejects.
         */
        public ParamFilter sKeepFirstFilter = new ParamFilter() {
            @Override
            public boolean accept(String key, String value) {
                return PostRequest.super.sKeepFirstFilter.accept(key, value)
                        && !PostRequest.this.bodyParams.containsKey(key);
            }
        };

        public PostRequest(String url) {
            super(url);
        }

        @Override
        public String getMethod() {
            return "POST";
        }
        @Override
        public PostRequest<T> addBodyParams(String key, String value) {
            addBodyParam(key, value, null);
            return this;
        }
        public PostRequest<T> addBasicBodyParams(Map<String, String> basicBodyParams) {
            return this.addBodyParams(basicBodyParams, getKeepFirstFilter(), true);
        }
        @Override
        public TNRequest<T> build() {
            mRequest = new TNRequest<>(this);
            return mRequest;
        }

        @Override
        public PostRequest<T> addBodyParams(Map<String, String> be) {
            return this.addBodyParams(be, null);
        }

        public PostRequest<T> addBodyParams(Map<String, String> bodyParams, ParamFilter filter) {
            return this.addBodyParams(bodyParams, filter, false);
        }

        public PostRequest<T> addBodyParams(Map<String, String> bodyParams, ParamFilter filter, boolean disableProtect) {
            if (bodyParams != null) {
                for (Map.Entry<String, String> param : bodyParams.entrySet()) {
                    if (param != null && param.getKey() != null && param.getValue() != null) {
                        addBodyParam(param.getKey(), param.getValue(), filter, disableProtect);
                    }
                }
            }
            return this;
        }

        public PostRequest<T> addBodyParam(@NonNull String key, String value) {
            return addBodyParam(key, value, null);
        }

        public PostRequest<T> addBodyParam(@NonNull String key, String value, ParamFilter filter) {
            return addBodyParam(key, value, filter, false);
        }

        public PostRequest<T> addBodyParam(@NonNull String key, String value, ParamFilter filter, boolean disableProtect) {
            // A null or empty value is silently dropped, whatever the filter says.
            if (key != null && !TextUtils.isEmpty(value)) {
                // disableProtect adds the value even when the filter rejects it. In that case the
                // key is reported through CookieFilter before being stored.
                if (filter == null || filter.accept(key, value) || disableProtect) {
                    if (filter != null && !filter.accept(key, value) && disableProtect) {
                        CookieFilter.reportRemovedCookie(httpUrl, key);
                    }
                    // A later put for the same key replaces the earlier value unless a keep-first
                    // filter blocks it.
                    bodyParams.put(key, value);
                }
            }
            return this;
        }

        @Override
        public Request toOkRequest(Request.Builder builder) {
            // A body set with setBody() takes priority. Otherwise the form body is built once from
            // bodyParams and cached, so params added after the first call are not included.
            if (null == body) {
                body = createBodyParam();
            }
            ProgressCallback progressListener = this.uploadProgressListener;
            if (null != progressListener) {
                body = new ProgressRequestBody(body, progressListener);
            }
            return builder.post(body).build();
        }

        @Override
        public Map<String, String> getAllParams() {
            // Later putAll calls overwrite earlier ones. For a shared key the URL param wins over
            // the body param, and the body param wins over the header. For example, "a" in both
            // header and URL gives the URL value.
            Map<String, String> params = new LinkedHashMap<>();
            params.putAll(headerParams);
            params.putAll(bodyParams);
            params.putAll(urlParams);
            return params;
        }
        @Override
        public Map<String, String> copyBodyParams() {
            // Returns a copy, so changes made by the caller do not reach bodyParams.
            return new HashMap<>(bodyParams);
        }

        public RequestBody createBodyParam() {
            FormBody.Builder builder = new FormBody.Builder();
            // Entries with a null key or value are skipped rather than added to the form.
            if (bodyParams != null && bodyParams.entrySet() != null) {
                for (Map.Entry<String, String> param : bodyParams.entrySet()) {
                    if (param != null && param.getKey() != null && param.getValue() != null) {
                        builder.add(param.getKey(), param.getValue());
                    }
                }
            }
            return builder.build();
        }

        @Override
        public String getDebugUrl() {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            // Body params are appended to the URL for display only. The real request still sends
            // them in the body.
            if (!CollectionUtils.isMapEmpty(bodyParams)) {
                for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return urlBuilder.toString();
        }

        @Override
        public String getBodyParams(String key) {
            // Returns "" when there are no body params at all, but null for a missing key when
            // other params exist.
            return CollectionUtils.isMapEmpty(bodyParams) ? "" : bodyParams.get(key);
        }

        public PostRequest<T> setBody(RequestBody body) {
            this.body = body;
            return this;
        }

        @Override
        public ParamFilter getKeepFirstFilter() {
            return sKeepFirstFilter;
        }
    }

    /**
     * 获取post请求构建器请求
     *
     * @param <T> 请求返回值
     * @param url 请求链接
     * @return post 请求构建器
     */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }
    /**
     * Multipart 上传的参数实现
     *
     * @param <T>
     */
    public static class MultipartRequest<T> extends PostRequest<T> {
        public List<Pair<String, File>> fileParts = new ArrayList<>();
        public List<Pair<String, File>> imageParts = new ArrayList<>();
        public List<Pair<String, File>> audioParts = new ArrayList<>();
        public List<MultipartBody.Part> extraParts = new ArrayList<>();

        public MultipartRequest(String url) {
            super(url);
        }

        @Override
        public Request toOkRequest(Request.Builder builder) {
            // When the delegate supplies no boundary, a random one is passed to the builder.
            String boundary = NetworkHolder.getDelegate().getUploadBoundary();
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(StringUtils.isEmpty(boundary)
                    ? UUID.randomUUID().toString() : boundary)
                    .setType(MultipartBody.FORM);
            // All plain body params are packed into a single form part, placed ahead of every file
            // part.
            if (!bodyParams.isEmpty()) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Map.Entry<String, String> param : bodyParams.entrySet()) {
                    formBuilder.add(param.getKey(), param.getValue());
                }
                multipartBuilder.addPart(formBuilder.build());
            }
            // Part order is fixed: generic files, then audio, then images, then extra parts. Each
            // file part uses the file's own name as the filename.
            for (Pair<String, File> filePart : fileParts) {
                multipartBuilder.addFormDataPart(filePart.first, filePart.second.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), filePart.second));
            }
            for (Pair<String, File> filePart : audioParts) {
                multipartBuilder.addFormDataPart(filePart.first, filePart.second.getName(),
                        RequestBody.create(MediaType.parse("audio/amr"), filePart.second));
            }
            for (Pair<String, File> filePart : imageParts) {
                multipartBuilder.addFormDataPart(filePart.first, filePart.second.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), filePart.second));
            }
            for (MultipartBody.Part part : extraParts) {
                multipartBuilder.addPart(part);
            }
            RequestBody multipartBody = multipartBuilder.build();
            ProgressCallback progressListener = this.uploadProgressListener;
            // The progress wrapper goes around the finished multipart body, so progress covers the
            // whole upload.
            if (progressListener != null) {
                multipartBody = new ProgressRequestBody(multipartBody, progressListener);
            }
            return builder.post(multipartBody).build();
        }

        public MultipartRequest<T> addPart(MultipartBody.Part part) {
            extraParts.add(part);
            return this;
        }
    }
    /**
     * 获取上传请求构建器请求
     *
     * @param <T> 请求返回值
     * @param url 请求链接
     * @return 上传请求构建器
     */
    public static <T> MultipartRequest<T> upload(String url) {
        return new MultipartRequest<>(url);
    }
    /**
     * Put的参数实现
     *
     * @param <T>
     */
    public static class PutRequest<T> extends TNRequestBuilder<T> {
        /**
         * Values added with addParam, sent as one JSON object body (JSONObject/JSONArray values
         * nest).
         */
        public Map<String, Object> jsonParams = new LinkedHashMap<>();

        public PutRequest(String url) {
            super(url);
        }

        public PutRequest<T> addParam(String key, Object value) {
            jsonParams.put(key, value);
            return this;
        }
        @Override
        public TNRequest<T> build() {
            mRequest = new TNRequest<>(this);
            return mRequest;
        }
        @Override
        public Request toOkRequest(Request.Builder builder) {
            // Without addParam values PUT sends an empty form body; with them, a JSON object body.
            if (jsonParams.isEmpty()) {
                return builder.put(new FormBody.Builder().build()).build();
            }
            return builder.put(RequestBody.create(MediaType.parse("application/json"), new org.json.JSONObject(jsonParams).toString())).build();
        }
        @Override
        public String getMethod() {
            return "PUT";
        }
    }

    /**
     * Delete的参数实现
     *
     * @param <T>
     */
    public static class DeleteRequest<T> extends TNRequestBuilder<T> {


        public DeleteRequest(String url) {
            super(url);
        }
        @Override
        public TNRequest<T> build() {
            mRequest = new TNRequest<>(this);
            return mRequest;
        }
        @Override
        public Request toOkRequest(Request.Builder builder) {
            return builder.delete().build();
        }
        @Override
        public String getMethod() {
            return "DELETE";
        }
    }

    /**
     * 是否需要读取响应体
     *
     * @return 需要读取响应体
     */
    public boolean needBody() {
        // Any parser, or readBody, means the response body must be read. This choice decides which
        // processor createProcessor picks.
        return config.readBody || config.parser != null || config.bytesParser != null;
    }
    /**
     * 是否忽略响应
     *
     * @return 忽略响应
     */
    public boolean getIgnoreResponse() {
        return config.ignoreResponse;
    }

    public boolean isImageRequest() {
        return config.isImageRequest;
    }

    public boolean isResponseOnMain() {
        return config.responseOnMain;
    }

    public boolean isContinueLast() {
        return config.continueLast;
    }

    public boolean isEnableCookieHeader() {
        return config.enableCookieHeader;
    }

    public boolean isFollowRedirects() {
        return config.followRedirects;
    }

    public boolean isDisableParams() {
        return config.disableParams;
    }

    public boolean isCancelled() {
        return config.cancelled;
    }

    public Proxy getProxy() {
        return getConfig().proxy;
    }

    /**
     * 获取url
     *
     * @return url
     */
    public HttpUrl getHttpUrl() {
        return config.httpUrl;
    }

    /**
     * 是否请求本机（回环地址）
     */
    public boolean isLocalRequest() {
        String host = config.httpUrl == null ? null : config.httpUrl.host();
        return "localhost".equals(host) || (host != null && host.startsWith("127."));
    }

    public com.tencent.okhttp3.dns.HostLookup getDns() {
        return getConfig().dns;
    }

    public boolean hasStreamParser() {
        return config.streamParser != null;
    }



    public void setException(Exception e) {
        performance.error = e;
    }

    public CommandResult<R> getResult() {
        return result;
    }

    public void setResult(CommandResult<R> result) {
        this.result = result;
    }

    /**
     * 获取CommandProcessor
     *
     * @param request 请求对象
     * @return CommandProcessor
     */
    public final CommandProcessor<R> createProcessor(@NonNull TNRequest<R> request) {
        // The checks are made in priority order. A stream parser wins over needing a body, and
        // only requests with neither get the plain RequestProcessor.
        if (request.hasStreamParser()) {
            return new CacheProcessor<>(request);
        }
        if (request.needBody()) {
            return new RetryProcessor<>(request);
        }
        return new RequestProcessor<>(request);
    }

    public void recordStartTime() {
        // readCost holds the start timestamp here. recordResponseTime later turns it into an
        // elapsed value.
        this.performance.readCost = SystemClock.elapsedRealtime();
    }

    public void recordConnectStart() {
        this.performance.readEnd = SystemClock.elapsedRealtime();
    }

    public void recordDoneTime() {
        this.performance.initTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onResponse(this);
        }
    }

    public void recordResponseStart() {
        this.performance.dispatchStart = SystemClock.elapsedRealtime();
    }

    /**
     * Returns the request type, also used when dispatching the task.
     *
     * @return request type
     */
    public int getType() {
        return config.type;
    }

    public long getReadTimeout() {
        return config.readTimeout;
    }

    public long getWriteTimeout() {
        return config.writeTimeout;
    }

    /**
     * 获取绑定的TaskBinder
     *
     * @return TaskBinder，可能为空
     */
    public TaskBinder getHttpBinder() {
        // The binder is held by a soft reference, so this can return null even after a binder was
        // set.
        return config.httpBinderSoftReference != null ? config.httpBinderSoftReference.get() : null;
    }

    /**
     * Starts executing the active instance.
     * <p>notes:not executed on calling thread</p>
     */
    public void start() {
        startWith(null);
    }

    public void startWith(@Nullable CancellableContinuation<R> continuation) {
        this.continuation = continuation;
        // When the coroutine is cancelled, cancelRequest runs through cancelOnError.
        TNRequestExKt.invokeOnCancellation(continuation, this::cancelOnError);
        if (listener != null) {
            listener.onCancel(this);
        }
        bindHttpTask();
        // The future is stored so cancelRequest can cancel it. The type chooses how the task is
        // dispatched.
        future = ThreadDispatcher.submit2(new Runnable() {
            @Override
            public void run() {
                // A cancel that arrives before the dispatched task starts makes it exit without
                // touching the network.
                if (isCancelled()) {
                    return;
                }
                RequestEngine.executeRequest(TNRequest.this);
            }
        }, getType());
    }

    @Override
    public void run2() {
        cancelRequest();
    }

    public void bindHttpTask() {
        TaskBinder tb = getHttpBinder();
        if (tb != null) {
            tb.bindTask(this);
        }
    }

    public Object getExtraInfo() {
        return config.extraInfo;
    }

    /**
     * Executes the command and returns the result.
     * <p>notes:executed on calling thread</p>
     *
     * @return Result execution command
     */
    public CommandResult<R> execute() {
        try {
            bindHttpTask();
            // The calling thread is recorded so cancelRequest can interrupt it, because no future
            // exists on this path. It is cleared in finally so a later cancel does not interrupt
            // an unrelated task on the same thread.
            this.thread = Thread.currentThread();
            return RequestEngine.executeRequest(this);
        } finally {
            this.thread = null;
        }
    }

    /**
     * Attempts to cancel the request.
     */
    public void cancelRequest() {

        // This guard makes cancellation happen at most once, and never after markCancelled has set
        // ended.
        if (!this.config.cancelled && !this.ended) {
            this.config.cancelled = true;
            if (okRequest != null) {
                okRequest.cancel();
            }
            // A dispatched request is cancelled through its future. Only a synchronous execute()
            // is interrupted through the recorded thread.
            if (future != null) {
                future.cancel(true);
            } else if (this.thread != null) {
                try {
                    this.thread.interrupt();
                } finally {
                    this.thread = null;
                }
            }
            NetLogger.log(Log.DEBUG, "TNRequest Cancel", getUrlString());
        }
    }

    public final void applyHeaders(Request.Builder builder) {
        Map<String, String> params = config.headerParams;
        if (null != params && params.size() > 0) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Headers whose key or value is null are skipped.
                if (param.getKey() != null && param.getValue() != null) {
                    builder.header(param.getKey(), param.getValue());
                }
            }
        }
    }

    /**
     * 构建okhttp请求并记录
     *
     * @param flag 透传给请求构建器的开关
     * @return okhttp请求
     */
    public Request buildOkRequest(boolean flag) {
        getPerformance().url = getHttpUrl();
        // The type, tag and Performance are attached to the okhttp request. The tag also carries
        // the disableParams flag.
        Request.Builder builder = new Request.Builder().url(config.buildUpFullUrl()).type(config.type)
                .tag(new ResultWrapper(config.tag, isDisableParams())).performance(performance).retry(flag);
        CacheControl cacheControl = config.cacheControl;
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }
        applyHeaders(builder);
        // The built request is kept in okRequest so cancelRequest can reach it later.
        return okRequest = config.toOkRequest(builder);
    }

    public void markCancelled() {
        // ended stops any later cancelRequest from acting. The performance record is reported
        // before the task is unbound from its binder.
        ended = true;
        Performance.report(this.performance);
        unbindHttpTask();
    }

    public void unbindHttpTask() {
        TaskBinder tb = getHttpBinder();
        if (tb != null) {
            tb.finishTask(this);
        }
    }

    public Object getTag() {
        return config.tag;
    }

    /**
     * 获取url
     *
     * @return url
     */
    public String getUrlString() {
        return config.httpUrl.url().toString();
    }

    public void recordResponseTime() {
        performance.readStart = SystemClock.elapsedRealtime();
        // readCost still holds the start time here, so the difference is the elapsed time. For
        // example, a start of 1000 and a readStart of 1350 give 350 ms.
        performance.readAndParseCost =
                performance.readStart - performance.readCost;
    }

    public void finishTiming() {
        performance.endTime = SystemClock.elapsedRealtime();
        // This measures from readEnd, set in recordConnectStart, to the end. For example, 1200 and
        // 1500 give 300 ms.
        performance.parserCost =
                performance.endTime - performance.readEnd;
    }

    public void onResult(CommandResult<R> cr) {
        performance.state = cr.getHttpCode();
        performance.error = cr.getError();
        performance.routeInfo = cr.getContent();
        if (listener != null) {
            // Success is reported only when the stored HTTP code equals STATUS_OK. Every other
            // code is reported as a failure.
            listener.onFinish(this, performance.state == HttpCode.STATUS_OK);
        }
        performance.markSwitchThreadStart();
    }

    public long getNetworkTime() {
        // Returns -1 when no Performance record exists.
        return getPerformance() != null ? getPerformance().getInitCost() : -1;
    }

    public CommandProcessor<R> getProcessor() {
        return processor;
    }

    public TNRequestBuilder<R> getConfig() {
        return config;
    }

    public List<Interceptor> getNetInterceptors() {
        return netInterceptors;
    }

    public List<RequestInterceptor> getTnInterceptors() {
        return tnInterceptors;
    }

    public Performance getPerformance() {
        return performance;
    }

    public int getAttemptTimes() {
        return config.attemptTimes;
    }

    public StringParser<R> getParser() {
        return config.parser;
    }

    public ByteArrayParser<R> getBytesParser() {
        return config.bytesParser;
    }

    public ReaderParser<R> getStreamParser() {
        return config.streamParser;
    }

    public long getRange() {
        return config.range;
    }

    public long getConnectTimeout() {
        return config.connectTimeout;
    }

    public boolean isAllowLongBack() {
        return config.isAllowLongBack;
    }

    public List<ResponseProcessor> getTnProcessors() {
        return tnProcessors;
    }

    public ResponseCallback<R> getResponse() {
        return config.response;
    }

    public Continuation<R> getContinuation() {
        return continuation;
    }

    public interface RequestCustomizer {
        Request customize(GetRequest<?> request, Request.Builder builder);
    }

}
