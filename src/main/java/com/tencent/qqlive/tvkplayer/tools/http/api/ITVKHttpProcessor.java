/*
 * Describes an HTTP client and the types it exchanges. A TVKHttpRequest is filled through
 * TVKHttpRequestBuilder, then either run by execute, which returns an HttpResponse2 or throws
 * IOException, or passed to enqueue, which reports the outcome through a ResponseCallback. A
 * response code the client rejects can surface as InvalidResponseCodeException, which carries the
 * code and message as fields.
 */
package com.tencent.qqlive.tvkplayer.tools.http.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 执行http请求
 */
public interface ITVKHttpProcessor {

    HttpResponse2 execute(@NonNull TVKHttpRequest request) throws IOException;

    void enqueue(@NonNull TVKHttpRequest request, @NonNull ResponseCallback callback);


    final class InvalidResponseCodeException extends IOException {
        public final int responseCode;
        @Nullable
        public final String responseMessage;

        public InvalidResponseCodeException(int responseCode, @Nullable String responseMessage) {
            // The message is built by string concatenation, so a null responseMessage shows up as
            // the text "null".
            super("Response code: " + responseCode
                    + ", Response message: " + responseMessage);
            this.responseCode = responseCode;
            this.responseMessage = responseMessage;
        }
    }

    /**
     * url and contentType start as empty strings rather than null. The timeouts start at 5 * 1000
     * = 5000 for write and read and 2 * 1000 = 2000 for connect.
     */
    class TVKHttpRequest {
        @NonNull
        public final HttpMethod method;
        @NonNull
        public String url = "";
        @NonNull
        public String contentType = "";
        @Nullable
        public byte[] body = null;
        @Nullable
        public Map<String, String> headers = null;
        @NonNull
        public List<String> extraUrls = new ArrayList<>();
        public boolean followRedirects = false;
        public boolean cacheEnabled = false;

        @NonNull
        public List<String> getExtraUrls() {
            return extraUrls;
        }

        @Nullable
        public byte[] getBody() {
            return body;
        }

        public long getWriteTimeout() {
            return writeTimeout;
        }

        public long writeTimeout = 5 * 1000;

        public long getReadTimeout() {
            return readTimeout;
        }

        public long readTimeout = 5 * 1000;

        public long getConnectTimeout() {
            return connectTimeout;
        }

        public long connectTimeout = 2 * 1000;

        @Nullable
        public Map<String, String> getHeaders() {
            return headers;
        }

        @NonNull
        public HttpMethod getMethod() {
            return method;
        }

        @NonNull
        public String getUrl() {
            return url;
        }

        @NonNull
        public String getContentType() {
            return contentType;
        }

        public boolean isCacheEnabled() {
            return cacheEnabled;
        }

        public boolean isFollowRedirects() {
            return followRedirects;
        }

        public static class TVKHttpRequestBuilder {

            /**
             * The builder edits this one request in place, and build returns that same instance
             * rather than a copy. Setter calls made after build therefore still change the request
             * that was handed out.
             */
            public final TVKHttpRequest request;

            public TVKHttpRequestBuilder(@NonNull HttpMethod method, @NonNull String contentType) {
                request = new TVKHttpRequest(method);
                // TextUtils.isEmpty treats both null and "" as empty, so either one is stored as
                // "". This keeps the non-null contract on contentType.
                request.contentType = TextUtils.isEmpty(contentType) ? "" : contentType;
            }

            public TVKHttpRequestBuilder addExtraUrls(@NonNull List<String> urls) {
                // Appends to the existing list, so repeated calls accumulate and duplicate URLs
                // are kept.
                request.extraUrls.addAll(urls);
                return this;
            }

            public TVKHttpRequestBuilder setBody(@Nullable byte[] body) {
                request.body = body;
                return this;
            }

            public TVKHttpRequest build() {
                return request;
            }

            public TVKHttpRequestBuilder setWriteTimeout(long writeTimeout) {
                request.writeTimeout = writeTimeout;
                return this;
            }

            public TVKHttpRequestBuilder setHeaders(@Nullable Map<String, String> headers) {
                // Stores the given map itself, so later changes to that map are seen by the
                // request.
                request.headers = headers;
                return this;
            }


            public TVKHttpRequestBuilder setFollowRedirects(boolean followRedirects) {
                request.followRedirects = followRedirects;
                return this;
            }

            public TVKHttpRequestBuilder setUrl(@Nullable String url) {
                // A null or empty url is ignored and the previous value stays, which starts as "".
                // Once a URL is set, this builder cannot clear it back to empty.
                if (TextUtils.isEmpty(url)) {
                    return this;
                }
                request.url = url;
                return this;
            }

            public TVKHttpRequestBuilder setCacheEnabled(boolean cacheEnabled) {
                request.cacheEnabled = cacheEnabled;
                return this;
            }
        }

        public enum HttpMethod {
            GET, POST, PUT, DELETE
        }

        public TVKHttpRequest(@NonNull HttpMethod method) {
            // The non-null annotation on method is not checked here, so a null passed in is stored
            // as is.
            this.method = method;
        }
    }

    interface ResponseCallback {
        void onSuccess(@NonNull HttpResponse2 response);

        void onFailure(@NonNull IOException exception);
    }

    class HttpResponse2 {
        public final Map<String, List<String>> headers;
        public final byte[] body;

        /**
         * Keeps the headers map and body array passed in, without copying them.
         */
        public HttpResponse2(Map<String, List<String>> headers, byte[] body) {
            this.headers = headers;
            this.body = body;
        }

        public byte[] getBody() {
            return body;
        }

        public Map<String, List<String>> getHeaders() {
            return headers;
        }
    }

    void cancelByTag(String tag);
}
