package com.tencent.okhttp3;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Set;

/**
 * An http or https URL; parsing and encoding are handed on to the served okhttp.
 */
public final class HttpUrl {
    public final okhttp3.HttpUrl httpUrl;

    HttpUrl(okhttp3.HttpUrl httpUrl) {
        this.httpUrl = httpUrl;
    }

    /** Parses {@code url}; returns null if it is not a well-formed http or https URL. */
    public static HttpUrl parse(String url) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new HttpUrl(parsed);
    }

    static HttpUrl of(okhttp3.HttpUrl httpUrl) {
        return httpUrl == null ? null : new HttpUrl(httpUrl);
    }

    /** A builder holding this URL, query included. */
    public Builder newBuilder() {
        return new Builder(httpUrl.newBuilder());
    }

    /** Number of query pairs. */
    public int querySize() {
        return httpUrl.querySize();
    }

    /** Decoded name of the query pair at {@code index}. */
    public String queryParameterName(int index) {
        return httpUrl.queryParameterName(index);
    }

    /** Decoded value of the query pair at {@code index}, or null if it has none. */
    public String queryParameterValue(int index) {
        return httpUrl.queryParameterValue(index);
    }

    public String host() {
        return httpUrl.host();
    }

    public String scheme() {
        return httpUrl.scheme();
    }

    /** Whether the url's scheme is https. */
    public boolean isHttps() {
        return httpUrl.isHttps();
    }

    public int port() {
        return httpUrl.port();
    }

    public String encodedPath() {
        return httpUrl.encodedPath();
    }

    public List<String> pathSegments() {
        return httpUrl.pathSegments();
    }

    public int pathSize() {
        return httpUrl.pathSize();
    }

    public String query() {
        return httpUrl.query();
    }

    public String queryParameter(String name) {
        return httpUrl.queryParameter(name);
    }

    public Set<String> queryParameterNames() {
        return httpUrl.queryParameterNames();
    }

    public URL url() {
        return httpUrl.url();
    }

    public URI uri() {
        return httpUrl.uri();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HttpUrl && ((HttpUrl) other).httpUrl.equals(httpUrl);
    }

    @Override
    public int hashCode() {
        return httpUrl.hashCode();
    }

    @Override
    public String toString() {
        return httpUrl.toString();
    }

    public static final class Builder {
        public final okhttp3.HttpUrl.Builder builder;

        Builder(okhttp3.HttpUrl.Builder builder) {
            this.builder = builder;
        }

        /** Appends the pair {@code name=value}, encoding both. */
        public Builder addQueryParameter(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        /** Sets {@code name} to the single pair {@code name=value}, replacing pairs of that name. */
        public Builder setQueryParameter(String name, String value) {
            builder.setQueryParameter(name, value);
            return this;
        }

        public Builder removeAllQueryParameters(String name) {
            builder.removeAllQueryParameters(name);
            return this;
        }

        public Builder scheme(String scheme) {
            builder.scheme(scheme);
            return this;
        }

        public Builder host(String host) {
            builder.host(host);
            return this;
        }

        public Builder encodedPath(String encodedPath) {
            builder.encodedPath(encodedPath);
            return this;
        }

        /** Builds the URL. */
        public HttpUrl build() {
            return new HttpUrl(builder.build());
        }

        @Override
        public String toString() {
            return builder.toString();
        }
    }
}
