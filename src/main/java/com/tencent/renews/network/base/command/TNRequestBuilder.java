/*
 * Gathers what one HTTP request through the okhttp client needs (URL, query and header parameters,
 * timeouts, parsers, progress listeners, interceptors, callbacks) as a fluent builder; subclasses
 * supply the method name, build() and toOkRequest(). The constructor sets the method from
 * getMethod() and then parses the URL, moving its query pairs into urlParams and recording their
 * keys so that buildUpFullUrl replaces those pairs instead of appending copies. Body parameters
 * share the urlParams map, which is why copyBodyParams returns an empty map. execute() builds and
 * runs synchronously, submit() builds and starts, and asObservable() first routes the response
 * callback to an RxJava subscriber and then submits.
 */
package com.tencent.renews.network.base.command;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.okhttp3.Cache;
import com.tencent.okhttp3.CacheControl;
import com.tencent.okhttp3.HttpUrl;
import com.tencent.okhttp3.Interceptor;
import com.tencent.okhttp3.Request;
import com.tencent.renews.network.base.cache.QnLocalCacheType;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;
import com.tencent.renews.network.base.processor.ResponseProcessor;
import com.tencent.renews.network.base.progress.ProgressCallback;
import com.tencent.renews.network.base.progress.ProgressListener;
import com.tencent.renews.network.utils.CookieFilter;

import java.lang.ref.SoftReference;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;

public abstract class TNRequestBuilder<R> implements RequestBehavior {

    public boolean cancelled;
    public boolean continueLast;
    public boolean disableParams;
    public boolean isImageRequest;
    public boolean readBody;

    /**
     * Default of two attempts; attemptTime() never lets this go below 1.
     */
    public int attemptTimes = 2;
    /**
     * Stays -1, like cacheType and the three timeouts, until its setter is called.
     */
    public int type = -1;

    @QnLocalCacheType
    public int cacheType = -1;

    public ByteArrayParser<R> bytesParser;
    /**
     * Insertion-ordered so headers keep the order they were added in; getAllParams() copies this
     * map before urlParams.
     */
    public Map<String, String> headerParams = new LinkedHashMap<>();
    public Proxy proxy;

    public CacheControl cacheControl;
    public Cache cache;

    public ProgressListener downloadProgressListener;
    public ResponseCallback<R> response;

    public String filePath;
    public long connectTimeout = -1;
    public long readTimeout = -1;
    public long writeTimeout = -1;
    public long range;
    public Object tag;
    public Object extraInfo;
    public String method;
    public StringParser<R> parser;
    public com.tencent.okhttp3.dns.HostLookup dns;
    public ProgressCallback uploadProgressListener;
    public ReaderParser<R> streamParser;
    public String url;
    public boolean followRedirects = true;
    public boolean enableCookieHeader = false;
    public HttpUrl httpUrl;
    /**
     * Holds the URL's own query pairs (from url()) plus every added URL or body parameter, in
     * insertion order; a repeated key overwrites its value but keeps its first position.
     */
    public Map<String, String> urlParams = new LinkedHashMap<>();
    public boolean responseOnMain = false;

    public List<Interceptor> netInterceptor = new ArrayList<>();
    public TNRequest<R> mRequest;
    public List<RequestInterceptor> tnInterceptors = new ArrayList<>();
    public List<ResponseProcessor> tnProcessors = new ArrayList<>();

    /**
     * Accepts a key only if it is absent from both urlParams and headerParams, so it denies any
     * key already set, e.g. a second "a" after addUrlParams("a", "1").
     */
    public ParamFilter sKeepFirstFilter = new ParamFilter() {
        @Override
        public boolean accept(String key, String value) {
            return !(urlParams.containsKey(key) || headerParams.containsKey(key));
        }
    };

    public boolean ignoreResponse;
    public String traceId;
    /**
     * A soft reference, so this builder does not keep the binder reachable on its own; it may be
     * cleared under memory pressure.
     */
    public SoftReference<TaskBinder> httpBinderSoftReference;

    /**
     * 是否是长链返回
     */
    public boolean isAllowLongBack;

    /**
     * Keys that came from the query string of the URL string; buildUpFullUrl uses
     * setQueryParameter for these so the pair already in httpUrl is replaced rather than
     * duplicated.
     */
    private Set<String> encodedKeySet = new HashSet<>();

    public TNRequestBuilder(String url) {
        // getMethod() is called before url(), so the method is set before any query parsing
        // happens.
        method(getMethod());
        url(url);
    }

    public TNRequestBuilder(String url, boolean isAllowLongBack) {
        this(url);
        this.isAllowLongBack = isAllowLongBack;
    }

    /**
     * 构建请求
     */
    public abstract TNRequest<R> build();

    /**
     * Returns the request method.
     */
    public abstract String getMethod();

    /**
     * Sets the request method.
     */
    public TNRequestBuilder<R> method(String method) {
        this.method = method;
        return this;
    }

    /**
     * 构建请求
     */
    public abstract Request toOkRequest(Request.Builder builder);

    /**
     * Set the path of the file.
     */
    public TNRequestBuilder<R> filePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * Set the timeout of a response.
     */
    public TNRequestBuilder<R> readTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    /**
     * Set the time out of connecting to a remote server.
     */
    public TNRequestBuilder<R> connectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /**
     * The timeout of sending request.
     */
    public TNRequestBuilder<R> writeTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    /**
     * Will set headers on the request. It's a map.
     */
    public TNRequestBuilder<R> addHeaders(Map<String, String> headerParams) {
        if (headerParams != null && headerParams.size() > 0) {
            this.headerParams.putAll(headerParams);
        }
        return this;
    }

    /**
     * Add a parameter for header.
     */
    public TNRequestBuilder<R> addHeaders(String key, String value) {
        this.headerParams.put(key, value);
        return this;
    }

    /**
     * Add a filter to decide whether add a param of url
     */
    public TNRequestBuilder<R> addUrlParams(String key, String value, ParamFilter filter, boolean shouldAddedIfFilterDenied) {
        // With shouldAddedIfFilterDenied true the whole condition holds, so the put always
        // happens; a denying filter then only decides whether the key is reported first. With it
        // false, a denying filter skips the key and nothing is reported.
        if (filter == null || filter.accept(key, value) || shouldAddedIfFilterDenied) {
            // accept() is evaluated a second time here, so a filter must give the same answer for
            // the same key and value.
            if (filter != null
                    && !filter.accept(key, value)
                    && shouldAddedIfFilterDenied) {
                // Report the key the filter rejected before it is put anyway.
                CookieFilter.reportRemovedCookie(httpUrl, key);
            }
            urlParams.put(key, value);
        }
        return this;
    }

    /**
     * 将URL全路径中包含的键值对添加到UrlParams列表中加以保护，在Request构造的时候再重新添加回Url。
     */
    private void handleUrlParamsInUrlStr(HttpUrl url) {
        int qsSize = url.querySize();
        for (int i = 0; i < qsSize; ++i) {
            String key = url.queryParameterName(i);
            String value = url.queryParameterValue(i);
            // Empty names, as in "?=x", are skipped; a name without a value, as in "?a", is stored
            // with whatever value HttpUrl reports for it.
            if (!TextUtils.isEmpty(key)) {
                encodedKeySet.add(key);
                addUrlParams(key, value);//解析添加
            }
        }
    }

    /**
     * Add a parameter for url, which will be append after the parameter in url.
     */
    @Override
    public TNRequestBuilder<R> addUrlParams(String key, String value) {
        // No filter, so the key is always put and an existing value is overwritten.
        return addUrlParams(key, value, null);
    }

    /**
     * Add a parameter for url, which will be append after the parameter in url.
     *
     * @see #addUrlParams(String, String)
     */
    public TNRequestBuilder<R> addBasicUrlParams(String key, String value) {
        // A "Cookie" key is first passed to CookieFilter together with the current URL and
        // urlParams; the key itself is then added below like any other basic parameter.
        if ("Cookie".equals(key)) {
            CookieFilter.filterCookies(value, httpUrl, urlParams);
        }
        // Uses the keep-first filter with shouldAddedIfFilterDenied true, so the value is always
        // stored; when the key already exists in urlParams or headerParams it is reported through
        // CookieFilter and then overwritten.
        return addUrlParams(key, value, getKeepFirstFilter(), true);
    }

    @Override
    public TNRequestBuilder<R> addBodyParams(String key, String value) {
        // Body parameters go into urlParams, so they end up in the query string built by
        // buildUpFullUrl.
        return addUrlParams(key, value);
    }

    @Override
    public TNRequestBuilder<R> addBodyParams(Map<String, String> bodyParams) {
        return addUrlParams(bodyParams);
    }

    public TNRequestBuilder<R> addUrlParams(String key, String value, ParamFilter filter) {
        // Same as the four-argument form with shouldAddedIfFilterDenied false, but without
        // reporting a denied key.
        if (filter == null || filter.accept(key, value)) {
            this.urlParams.put(key, value);
        }
        return this;
    }

    /**
     * Add parameters for url, which will be append after the parameters in url.
     */
    public TNRequestBuilder<R> addUrlParams(Map<String, String> urlParams) {
        return addUrlParams(urlParams, null);
    }

    public TNRequestBuilder<R> addUrlParams(Map<String, String> urlParams, ParamFilter filter) {
        return addUrlParams(urlParams, filter, false);
    }

    public TNRequestBuilder<R> addUrlParams(Map<String, String> urlParams, ParamFilter filter, boolean shouldAddedIfFilterDenied) {
        // A null or empty map is a no-op; null entries are skipped one by one and each remaining
        // entry is filtered on its own.
        if (urlParams != null && urlParams.size() != 0) {
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                if (entry == null) {
                    continue;
                }
                addUrlParams(entry.getKey(), entry.getValue(), filter, shouldAddedIfFilterDenied);
            }
        }
        return this;
    }

    public TNRequestBuilder<R> addBasicUrlParams(Map<String, String> urlParams) {
        return addUrlParams(urlParams, getKeepFirstFilter(), true);
    }

    public Map<String, String> getAllParams() {
        // Headers are copied first and URL parameters second, so a key present in both returns the
        // URL parameter's value.
        Map<String, String> ret = new LinkedHashMap<String, String>();
        ret.putAll(headerParams);
        ret.putAll(urlParams);
        return ret;
    }

    /**
     * Set the type.
     */
    public TNRequestBuilder<R> type(int type) {
        this.type = type;
        return this;
    }

    /**
     * Set the time of retry.
     */
    public TNRequestBuilder<R> attemptTime(int attemptTimes) {
        // Values below 1 are clamped: 0 or -5 give 1, while 3 stays 3.
        this.attemptTimes = attemptTimes < 1 ? 1 : attemptTimes;
        return this;
    }

    /**
     * Set retract the parameters of request body.
     */
    public TNRequestBuilder<R> disableParams(boolean disableParams) {
        this.disableParams = disableParams;
        return this;
    }

    /**
     * Set a callback when download some bytes.
     */
    public TNRequestBuilder<R> downloadProgressListener(ProgressListener l) {
        downloadProgressListener = l;
        return this;
    }

    public TNRequestBuilder<R> response(ResponseCallback<R> callback) {
        this.response = callback;
        return this;
    }

    /**
     * Whether to invoke the response callbacks on the main thread.
     */
    public TNRequestBuilder<R> responseOnMain(boolean responseOnMain) {
        this.responseOnMain = responseOnMain;
        return this;
    }

    /**
     * Set a object to flag the request so we can retrieve it later.
     */
    public TNRequestBuilder<R> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * @param extraInfo Any info attached to the request
     */
    public TNRequestBuilder<R> extraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    public void setExtraInfo(Object extraInfo) {
        extraInfo(extraInfo);
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    /**
     * whether continue uploading last uncompleted request.
     */
    public TNRequestBuilder<R> continueLast(boolean continueLast) {
        this.continueLast = continueLast;
        return this;
    }

    /**
     * Set the start Position of range download tech.
     *
     * @param range position
     */
    public TNRequestBuilder<R> range(long range) {
        this.range = range;
        return this;
    }

    /**
     * Set to read big response body
     */
    public TNRequestBuilder<R> readBody(boolean readBody) {
        this.readBody = readBody;
        return this;
    }

    /**
     * Set the response data in ignored status.
     */
    public TNRequestBuilder<R> ignoreResponse() {
        this.ignoreResponse = true;
        return this;
    }

    public TNRequestBuilder<R> enableCookieHeader(boolean enableCookieHeader) {
        this.enableCookieHeader = enableCookieHeader;
        return this;
    }

    public TNRequestBuilder<R> traceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    @Override
    public void setTraceId(String traceId) {
        traceId(traceId);
    }

    public String getTraceId() {
        return traceId;
    }

    public TNRequestBuilder<R> httpBind(TaskBinder binder) {
        // Each call wraps the binder in a new soft reference, replacing any earlier one.
        this.httpBinderSoftReference = new SoftReference<>(binder);
        return this;
    }

    public TNRequestBuilder<R> httpUrl(HttpUrl httpUrl) {
        // Unlike url(), this does not read query pairs into urlParams or change url, so getUrl()
        // still returns the earlier string.
        if (httpUrl == null) {
            throw new IllegalArgumentException("TNRequestBuilder httpUrl cannot be null");
        }
        this.httpUrl = httpUrl;
        return this;
    }

    public TNRequestBuilder<R> url(String url) {
        // An empty or null string throws before anything is changed.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("TNRequestBuilder url String cannot be null");
        }
        this.url = url;
        // The new httpUrl replaces the old one, but urlParams and encodedKeySet keep entries from
        // any earlier URL.
        this.httpUrl = HttpUrl.parse(url);
        if (this.httpUrl == null) {
            throw new IllegalArgumentException("TNRequestBugetilder httpUrl cannot be null");
        } else {
            //将问号后面的参数从url中提取出来进行编码。
            handleUrlParamsInUrlStr(httpUrl);
        }
        return this;
    }

    public HttpUrl buildUpFullUrl() {
        // Starts from the current httpUrl, which still contains the original query string; pairs
        // from urlParams are then written on top of it.
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            // Example: with URL "?a=1", then addUrlParams("a","2") and ("c","3"), a is an encoded
            // key and is set to 2, replacing a=1, while c is appended, giving "?a=2&c=3".
            if (encodedKeySet.contains(entry.getKey())) {
                builder.setQueryParameter(entry.getKey(), entry.getValue());
            } else {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // httpUrl is replaced with the result, so a later call starts from a URL that already
        // holds the appended pairs, and addQueryParameter would add them again.
        httpUrl = builder.build();
        return httpUrl;
    }

    public TNRequestBuilder<R> followRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
        return this;
    }

    public TNRequestBuilder<R> streamParser(ReaderParser<R> parser) {
        this.streamParser = parser;
        return this;
    }

    /**
     * Retract the parameter of header, url and body param.
     */
    public interface ParamFilter {
        /**
         * Returns true to keep the pair; addUrlParams may call it more than once per key.
         */
        boolean accept(String key, String value);
    }

    public TNRequestBuilder<R> jsonParser(StringParser<R> parser) {
        this.parser = parser;
        return this;
    }

    public TNRequestBuilder<R> bytesParser(ByteArrayParser<R> parser) {
        this.bytesParser = parser;
        return this;
    }

    public ParamFilter getKeepFirstFilter() {
        return sKeepFirstFilter;
    }

    public TNRequestBuilder<R> cancelled(boolean cancelled) {
        this.cancelled = cancelled;
        return this;
    }

    public TNRequestBuilder<R> isImageRequest(boolean isImageRequest) {
        this.isImageRequest = isImageRequest;
        return this;
    }

    /**
     * Set the cache control of response.
     */
    public TNRequestBuilder<R> cacheControl(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
        return this;
    }

    public TNRequestBuilder<R> cache(Cache cache) {
        this.cache = cache;
        return this;
    }

    public TNRequestBuilder<R> dns(com.tencent.okhttp3.dns.HostLookup dns) {
        this.dns = dns;
        return this;
    }

    public TNRequestBuilder<R> uploadProgressListener(ProgressCallback listener) {
        uploadProgressListener = listener;
        return this;
    }

    public TNRequestBuilder<R> proxy(Proxy proxy) {
        this.proxy = proxy;
        return this;
    }

    /**
     * Copies urlParams into a new map.
     *
     * @return return urlParams in a map
     */
    public Map<String, String> copyUrlParams() {
        // A HashMap copy, so changes to the result do not affect the builder, but the insertion
        // order of urlParams is not kept.
        Map<String, String> result = new HashMap<>(urlParams);
        return result;
    }

    public Map<String, String> copyBodyParams() {
        //Do nothing. Body is merged into urlParams.
        return new HashMap<>();
    }

    public String getUrlParams(String key) {
        return urlParams.get(key);
    }

    public String getBodyParams(String key) {
        return getUrlParams(key);
    }

    public String getHeaders(String key) {
        return headerParams.get(key);
    }

    @QnLocalCacheType
    public int getCacheType() {
        return cacheType;
    }

    /**
     * 生成用于打印debug log的url
     */
    public String getDebugUrl() {
        // Before buildUpFullUrl() this is the URL as parsed, without any added parameters;
        // afterwards it includes them.
        return httpUrl.toString();
    }

    public TNRequestBuilder<R> setCacheType(@QnLocalCacheType int cacheType) {
        this.cacheType = cacheType;
        return this;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public Observable<R> asObservable() {
        // Each subscription installs a new response callback and then builds and starts a new
        // request, so two subscribers cause two network calls.
        return Observable.create(new Observable.OnSubscribe<R>() {

            @Override
            public void call(Subscriber<? super R> subscriber) {
                // Must come before submit() so that the callback is already in place when the
                // request is built.
                subscribe(subscriber);
                submit();
            }
        });
    }

    public Map<String, String> getHeader() {
        // A read-only view rather than a copy: later addHeaders calls show through it, while
        // callers cannot change it.
        return Collections.unmodifiableMap(headerParams);
    }

    /**
     * 添加网络拦截器
     */
    public TNRequestBuilder<R> addNetInterceptor(Interceptor interceptor) {
        this.netInterceptor.add(interceptor);
        return this;
    }

    public TNRequestBuilder<R> addTNInterceptor(RequestInterceptor interceptor) {
        this.tnInterceptors.add(interceptor);
        return this;
    }

    public TNRequestBuilder<R> addTNProcessor(ResponseProcessor processor) {
        tnProcessors.add(processor);
        return this;
    }

    /**
     * Creates a synchronous request and execute
     *
     * @return The result of the call
     */
    public CommandResult<R> execute() {
        return build().execute();
    }

    /**
     * Creates an asynchronous request and starts it.
     *
     * @return The request submitted
     */
    public TNRequest<R> submit() {
        // Each call builds a new TNRequest, so calling submit twice sends the request twice.
        TNRequest<R> request = build();
        request.start();
        return request;
    }

    /**
     * Returns the request instance.
     */
    @Nullable
    public TNRequest<R> getRequest() {
        return mRequest;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("TNRequestBuilder：")
                .append("url=").append(url)
                .append(", urlParam=").append(urlParams)
                .toString();
    }

    /**
     * Stores the values used by setExtraTag, getExtraTag and matchExtraTag.
     */
    private final ExtraTaggable.ExtraTagMap mDefaultExtraHolder = new ExtraTaggable.ExtraTagMap();

    @Override
    public TNRequestBuilder<R> setExtraTag(String tag, Object value) {
        mDefaultExtraHolder.putTag(tag, value);
        return this;
    }

    @Override
    public Object getExtraTag(String tag, Object defaultValue) {
        return mDefaultExtraHolder.getTag(tag, defaultValue);
    }

    @Override
    public boolean matchExtraTag(String key, Object value) {
        Object ret = getExtraTag(key, null);
        // An absent key and a stored null are treated alike: both give false, even if value is
        // null.
        return ret != null && ret.equals(value);
    }

    public boolean isAllowLongBack() {
        return isAllowLongBack;
    }

    public TNRequestBuilder<R> setAllowLongBack(boolean isAllowLongBack) {
        this.isAllowLongBack = isAllowLongBack;
        return this;
    }

    public TNRequestBuilder<R> subscribe(final Subscriber<? super R> subscriber) {
        // Replaces any callback set earlier with response(); for a success the subscriber gets
        // exactly one onNext followed by onCompleted.
        return response(new ResponseCallback<R>() {

            @Override
            public void onSuccess(TNRequest<R> request, CommandResult<R> result) {
                // Once the subscriber has unsubscribed, results are dropped instead of being
                // delivered.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(result.getData());
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(TNRequest<R> request, CommandResult<R> result) {
                if (!subscriber.isUnsubscribed()) {
                    // The error object comes from the CommandResult and is forwarded as is.
                    subscriber.onError(result.getError());
                }
            }

            @Override
            public void onCanceled(TNRequest<R> request, CommandResult<R> result) {
                if (!subscriber.isUnsubscribed()) {
                    // A cancelled request completes the stream without emitting an item or an
                    // error.
                    subscriber.onCompleted();
                }
            }
        });
    }
}
