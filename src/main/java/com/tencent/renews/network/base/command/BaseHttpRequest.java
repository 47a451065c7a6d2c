/*
 * Describes one HTTP request as a mutable object: URL, query parameters, headers, method, body,
 * retry and parser settings. buildCommand turns it into a TNRequest through the builder that
 * createBuilder picks from the method string. Each method first asks PatchRedirectCenter for a
 * redirector, keyed by this class id and a per-method index. When one is returned, the call is
 * handed to it and the local body is skipped. The header and parameter maps start null and are
 * created on the first add. Body parameters land in the same urlParams map as query parameters.
 */
package com.tencent.renews.network.base.command;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.renews.network.base.progress.ProgressListener;
import com.tencent.renews.network.utils.CollectionUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述一次Request的各个属性的类
 */
@SuppressWarnings("rawtypes")
public abstract class BaseHttpRequest implements RequestBehavior {

    /**
     * 完整的URL，不包括Query动态参数列表
     */
    public String              url;
    /**
     * 附加额外参数列表
     */
    public Map<String, String> urlParams;
    /**
     * 附加Header信息列表
     */
    public Map<String, String> headers;
    /**
     * 是否使用gzip压缩，默认true
     */
    public boolean             gzip;
    /**
     * 是否需要鉴权，默认true
     */
    public boolean             needAuth;
    /**
     * 请求方式，GET , POST
     */
    public String              method;
    /**
     * 当前请求需要的HttpBody内容
     */
    public Object              body;
    /**
     * 重试策略，true：失败后再重试一次； false : 只请求一次
     */
    public boolean             retry;

    /**
     * Forwarded to the builder's type() by buildCommand; the constructor sets it to -1.
     */
    public int  requestType;
    public boolean continueLast;
    public boolean imageRequest;
    /**
     * Forwarded unchanged to the builder's range() by buildCommand.
     */
    public int     range;
    public boolean disableParams;
    public boolean responseOnMain;
    public boolean allowLongBack;
    /**
     * Read through isCancelled by the callbacks in CacheHttpRequest, which then report success or
     * error as a cancellation.
     */
    public boolean cancelled;
    public String  traceId;
    /**
     * Forwarded to the builder by buildCommand; nothing in this class calls it.
     */
    public ProgressListener downloadProgressListener;
    /**
     * buildWithCallback in CacheHttpRequest uses streamParser first, then jsonParser, and installs
     * a default string parser when both are null.
     */
    public StringParser<Object> jsonParser;
    public ReaderParser<Object> streamParser;

    /**
     * Forwarded to the builder by buildCommand; CacheHttpRequest writes and reads it through
     * setExtraInfo and getExtraInfo.
     */
    public Object extraInfo;

    /**
     * Backing store for setExtraTag, putExtraTag, getExtraTag and matchExtraTag; it is created in
     * the constructor, so those methods assume it is non-null.
     */
    public ExtraTaggable.ExtraTagMap tagHolder;

    public BaseHttpRequest() {
        // When a redirector is returned, the whole field setup below is skipped, so none of these
        // defaults are applied to this instance.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Both maps stay null until ensureUrlParams or ensureHeaders runs, and hashCode and equals
        // treat a null map differently from an empty one.
        urlParams = null;
        headers = null;
        gzip = true;
        needAuth = true;
        retry = true;
        cancelled = false;
        continueLast = false;
        disableParams = false;
        responseOnMain = true;
        tagHolder = new ExtraTaggable.ExtraTagMap();
        // -1 marks an unset type and is forwarded as-is by buildCommand.
        requestType = -1;
    }

    @Override
    public ExtraTaggable setExtraTag(String key, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 58);
        if (redirector != null) {
            return (ExtraTaggable) redirector.redirect((short) 58, this, key, value);
        }
        // Delegates to putExtraTag, so both the interface entry point and the direct call write
        // the same tag map.
        return putExtraTag(key, value);
    }

    public BaseHttpRequest putExtraTag(String key, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 3);
        if (redirector != null) {
            return (BaseHttpRequest) redirector.redirect((short) 3, this, key, obj);
        }
        tagHolder.putTag(key, obj);
        return this;
    }

    @Override
    public Object getExtraTag(String key, Object defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 1);
        if (redirector != null) {
            return redirector.redirect((short) 1, this, key, defaultValue);
        }
        return tagHolder.getTag(key, defaultValue);
    }

    @Override
    public boolean matchExtraTag(String key, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, key, value);
        }
        // Reads through getExtraTag with a null default, so a missing key never matches. A key
        // stored with a null value never matches either, even when value is null.
        Object matcher = getExtraTag(key, null);
        return matcher != null && matcher.equals(value);
    }

    public BaseHttpRequest addBodyParam(String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 15);
        if (redirector != null) {
            return (BaseHttpRequest) redirector.redirect((short) 15, this, key, value);
        }
        // Body parameters share the urlParams map with query parameters. A body key therefore
        // overwrites a URL key of the same name, and the reverse holds too.
        return addUrlParam(key, value);
    }

    @Override
    public RequestBehavior addBodyParams(String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 56);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 56, this, key, value);
        }
        // Interface form that forwards to addBodyParam, so it also writes urlParams.
        return addBodyParam(key, value);
    }

    @Override
    public RequestBehavior addUrlParams(String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 57);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 57, this, key, value);
        }
        // Interface form that forwards to addUrlParam, which creates the map if needed.
        return addUrlParam(key, value);
    }

    /**
     * The request's tag (e.g. an HttpTag) is kept as its body: it is what equals/hashCode and the
     * callbacks compare.
     */
    public void setTag(Object tag) {
        setBody(tag);
    }

    public Object getTag() {
        return getBody();
    }

    public void setImageRequest(boolean imageRequest) {
        this.imageRequest = imageRequest;
    }

    public void setAllowLongBack(boolean allowLongBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this, allowLongBack);
            return;
        }
        // This writes the allowLongBack field, which buildCommand passes to setAllowLongBack.
        this.allowLongBack = allowLongBack;
    }

    public final void ensureHeaders() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        // Allocates only when the map is absent, so existing entries are kept, including a map
        // passed in through setHeaders.
        if (headers == null) {
            headers = new HashMap<>();
        }
    }

    public void addHeader(String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, key, value);
            return;
        }
        // ensureHeaders must run first because headers is null until the first header is added.
        ensureHeaders();
        headers.put(key, value);
    }

    public void setBody(Object body) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, body);
            return;
        }
        this.body = body;
    }

    public final void ensureUrlParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // Allocates only when absent; addUrlParam and putBodyParams call this before writing.
        if (urlParams == null) {
            urlParams = new HashMap<>();
        }
    }

    public BaseHttpRequest addUrlParam(String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 14);
        if (redirector != null) {
            return (BaseHttpRequest) redirector.redirect((short) 14, this, key, value);
        }
        // Creates the map on first use so that put below never hits a null map.
        ensureUrlParams();
        urlParams.put(key, value);
        return this;
    }

    public void setMethod(String method) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, method);
            return;
        }
        this.method = method;
    }

    public void putBodyParams(Map<String, String> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, params);
            return;
        }
        // Null or empty input returns before ensureUrlParams, so urlParams stays null if nothing
        // was added before.
        if (params == null || params.size() == 0) {
            return;
        }
        ensureUrlParams();

        CollectionUtils.putAllIfNotEmpty(urlParams, params);
    }

    @Override
    public RequestBehavior addBodyParams(Map<String, String> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 16);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 16, this, params);
        }
        putBodyParams(params);
        return this;
    }

    @Deprecated
    public HttpCodeHolder convertToResponse(CommandResult commandResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 54);
        if (redirector != null) {
            return (HttpCodeHolder) redirector.redirect((short) 54, this, commandResult);
        }
        HttpCodeHolder response = new HttpCodeHolder();
        // The HTTP code from the result is copied first so it survives when the body read
        // succeeds.
        response.setHttpCode(commandResult.getHttpCode());

        try {
            // When readBytes throws, the code copied above is overwritten with ERROR_NET_ACCESS
            // and no body is set. The holder is still returned rather than the exception.
            response.setBody2(commandResult.readBytes());
        } catch (IOException e) {
            response.setHttpCode(HttpCode.ERROR_NET_ACCESS);
        }

        return response;
    }

    @Deprecated
    public TNRequest<Object> buildCommand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 53);
        if (redirector != null) {
            return (TNRequest) redirector.redirect((short) 53, this);
        }
        // Copies the request fields onto the builder from createBuilder. retry becomes
        // attemptTime: true gives 2 attempts and false gives 1. Body, gzip, needAuth and both
        // parsers are not passed here; CacheHttpRequest adds the parsers to the builder it gets
        // back from this result.
        return createBuilder().traceId(traceId)
                .url(url)
                .type(requestType)
                .disableParams(disableParams)
                .extraInfo(extraInfo)
                .addUrlParams(urlParams)
                .addHeaders(headers)
                .cancelled(cancelled)
                .attemptTime(retry ? 2 : 1)
                .continueLast(continueLast)
                .isImageRequest(imageRequest)
                .range(range)
                .responseOnMain(responseOnMain)
                .downloadProgressListener(downloadProgressListener)
                .setAllowLongBack(allowLongBack)
                .build();
    }

    public TNRequestBuilder<Object> createBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 51);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 51, this);
        }
        TNRequestBuilder<Object> builder;

        // Matching is exact and case-sensitive. Any other string, such as null or a lowercase
        // "post", falls through to the GET builder at the end. The url may be null here; it is
        // passed unchanged to each builder.
        if ("GET".equals(method)) {
            builder = new TNRequest.GetRequest<>(url);
        } else if ("POST".equals(method)) {
            builder = new TNRequest.PostRequest<>(url);
        } else if ("PUT".equals(method)) {
            builder = new TNRequest.PutRequest<>(url);
        } else if ("DELETE".equals(method)) {
            builder = new TNRequest.DeleteRequest<>(url);
        } else if ("MULTI_POST".equals(method)) {
            builder = new TNRequest.MultipartRequest<>(url);
        } else {
            //默认是Get
            builder = new TNRequest.GetRequest<>(url);
        }

        return builder;
    }

    public void setUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, url);
            return;
        }
        this.url = url;
    }

    public Object getBody() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 7);
        if (redirector != null) {
            return redirector.redirect((short) 7, this);
        }
        // Returns "" instead of null, so callers such as CacheHttpRequest.equals and hashCode can
        // call methods on the result without a null check.
        return body == null ? "" : body;
    }

    @Override
    public void setTraceId(String traceId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, this, traceId);
            return;
        }
        this.traceId = traceId;
    }

    public String getTraceId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 49);
        if (redirector != null) {
            return (String) redirector.redirect((short) 49, this);
        }
        return traceId;
    }

    @Override
    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 44);
        if (redirector != null) {
            return (String) redirector.redirect((short) 44, this);
        }
        return url;
    }

    public String getUrlParam(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this, key);
        }
        // Returns null when no map exists, when the key is missing, or when the key maps to null;
        // a caller cannot tell these cases apart.
        return (urlParams != null && urlParams.containsKey(key)) ?
                urlParams.get(key) : null;
    }


    public Map<String, String> getUrlParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 34);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 34, this);
        }
        // Returns the field itself, which is null if nothing has been added. Changes made through
        // the returned map change this request.
        return urlParams;
    }

    public boolean isCancelled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 30);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 30, this);
        }
        // A plain flag read; setting it does not stop work already under way here, it only changes
        // how CacheHttpRequest's callbacks report the outcome.
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, cancelled);
            return;
        }
        this.cancelled = cancelled;
    }

    public void setRetry(boolean retry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this, retry);
            return;
        }
        // Read only by buildCommand, which turns it into an attempt count of 2 or 1.
        this.retry = retry;
    }

    public void setDisableParams(boolean disableParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, disableParams);
            return;
        }
        this.disableParams = disableParams;
    }

    public void setGzip(boolean gzip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, gzip);
            return;
        }
        this.gzip = gzip;
    }

    public void setHeaders(Map<String, String> headers) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, this, headers);
            return;
        }
        // Replaces the map reference outright. After null is passed, the next addHeader creates a
        // fresh empty map.
        this.headers = headers;
    }

    public void setResponseOnMain(boolean responseOnMain) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, responseOnMain);
            return;
        }
        // Defaults to true in the constructor and is forwarded to the builder by buildCommand.
        this.responseOnMain = responseOnMain;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, this);
        }
        // The method is printed under the label sort, and headers under headParams.
        return "BaseHttpRequest [url=" + url + ", urlParams=" + urlParams
                + ", headParams=" + headers + ", gzip=" + gzip + ", needAuth="
                + needAuth + ", sort=" + method + ", retry=" + retry + "]";
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 22);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 22, this);
        }
        // Combines headers, method, url and urlParams in that order with the usual multiply-by-31
        // scheme. These are the same four fields equals compares, so equal requests hash equally.
        // Body, flags, tags and traceId do not affect the hash.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((headers == null) ? 0 : headers.hashCode());
        result = prime * result + ((method == null) ? 0 : method.hashCode());
        result = prime * result + ((url == null) ? 0 : url.hashCode());
        result = prime * result
                + ((urlParams == null) ? 0 : urlParams.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34993, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this, obj);
        }
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison: a subclass instance never equals a plain BaseHttpRequest or
        // another subclass, even with identical fields.
        if (getClass() != obj.getClass())
            return false;
        BaseHttpRequest other = (BaseHttpRequest) obj;
        // Each field is compared null-safely in the same order as hashCode: both null counts as
        // equal, and one null with one non-null does not.
        if (headers == null) {
            if (other.headers != null)
                return false;
        } else if (!headers.equals(other.headers))
            return false;
        if (method == null) {
            if (other.method != null)
                return false;
        } else if (!method.equals(other.method))
            return false;
        if (url == null) {
            if (other.url != null)
                return false;
        } else if (!url.equals(other.url))
            return false;
        if (urlParams == null) {
            if (other.urlParams != null)
                return false;
        } else if (!urlParams.equals(other.urlParams))
            return false;
        return true;
    }
}
