package com.tencent.okhttp3;

import com.tencent.renews.network.quality.Performance;

/**
 * An HTTP request, held by the served okhttp request, together with what this tree attaches to it:
 * the priority type, the caller's tag, the performance record and the retry flag. These travel as
 * a tag of the served request, so interceptors that rebuild the request keep them.
 */
public final class Request {
    public final okhttp3.Request request;
    public final Extras extras;

    Request(okhttp3.Request request) {
        this.request = request;
        Extras found = request.tag(Extras.class);
        this.extras = found != null ? found : new Extras();
    }

    static Request of(okhttp3.Request request) {
        return request == null ? null : new Request(request);
    }

    public HttpUrl url() {
        return HttpUrl.of(request.url());
    }

    public String method() {
        return request.method();
    }

    public String header(String name) {
        return request.header(name);
    }

    public RequestBody body() {
        okhttp3.RequestBody body = request.body();
        return body == null ? null : RequestBody.of(body);
    }

    /** The tag set with {@link Builder#tag}, else the served request's own tag. */
    public Object tag() {
        return extras.tag != null ? extras.tag : request.tag();
    }

    /** Priority type set with {@link Builder#type}. */
    public int type() {
        return extras.type;
    }

    /** The performance record of this request. */
    public Performance performance() {
        return extras.performance;
    }

    /** Whether this request is sent as a retry. */
    public boolean isRetry() {
        return extras.retry;
    }

    /** Cancels the call carrying this request; a call made afterwards starts cancelled. */
    public void cancel() {
        Call call;
        synchronized (extras) {
            extras.canceled = true;
            call = extras.call;
        }
        if (call != null) {
            call.cancel();
        }
    }

    public boolean isCanceled() {
        return extras.canceled;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        return request.toString();
    }

    /** What this tree attaches to a request. */
    public static final class Extras {
        public int type;
        public Object tag;
        public Performance performance;
        public boolean retry;
        public boolean canceled;
        public Call call;

        Extras copy() {
            Extras copy = new Extras();
            copy.type = type;
            copy.tag = tag;
            copy.performance = performance;
            copy.retry = retry;
            return copy;
        }
    }

    public static final class Builder {
        private final okhttp3.Request.Builder builder;
        private final Extras extras;

        public Builder() {
            builder = new okhttp3.Request.Builder();
            extras = new Extras();
        }

        Builder(Request request) {
            builder = request.request.newBuilder();
            extras = request.extras.copy();
        }

        public Builder url(HttpUrl url) {
            builder.url(url.httpUrl);
            return this;
        }

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        /** Sets the priority type. */
        public Builder type(int type) {
            extras.type = type;
            return this;
        }

        /** Sets the caller's tag. */
        public Builder tag(Object tag) {
            extras.tag = tag;
            return this;
        }

        /** Sets the performance record. */
        public Builder performance(Performance performance) {
            extras.performance = performance;
            return this;
        }

        /** Marks the request as sent as a retry. */
        public Builder retry(boolean retry) {
            extras.retry = retry;
            return this;
        }

        /** Sets the header {@code name} to {@code value}, replacing earlier values. */
        public Builder header(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public Builder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public Builder removeHeader(String name) {
            builder.removeHeader(name);
            return this;
        }

        public Builder cacheControl(CacheControl cacheControl) {
            builder.cacheControl(cacheControl.cacheControl);
            return this;
        }

        public Builder get() {
            builder.get();
            return this;
        }

        public Builder post(RequestBody body) {
            builder.post(body.toOkhttp());
            return this;
        }

        public Builder put(RequestBody body) {
            builder.put(body.toOkhttp());
            return this;
        }

        public Builder delete() {
            builder.delete();
            return this;
        }

        public Builder method(String method, RequestBody body) {
            builder.method(method, body == null ? null : body.toOkhttp());
            return this;
        }

        public Request build() {
            builder.tag(Extras.class, extras);
            return new Request(builder.build());
        }
    }
}
