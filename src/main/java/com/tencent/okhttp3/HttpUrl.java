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
    public static HttpUrl ʾʾ(String url) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        return parsed == null ? null : new HttpUrl(parsed);
    }

    static HttpUrl of(okhttp3.HttpUrl httpUrl) {
        return httpUrl == null ? null : new HttpUrl(httpUrl);
    }

    /** A builder holding this URL, query included. */
    public Builder ʼʼ() {
        return new Builder(httpUrl.newBuilder());
    }

    public Builder newBuilder() {
        return ʼʼ();
    }

    /** Number of query pairs. */
    public int ˎ() {
        return httpUrl.querySize();
    }

    /** Decoded name of the query pair at {@code index}. */
    public String ˊ(int index) {
        return httpUrl.queryParameterName(index);
    }

    /** Decoded value of the query pair at {@code index}, or null if it has none. */
    public String ˋ(int index) {
        return httpUrl.queryParameterValue(index);
    }

    /** This URL as a {@link URL}. */
    public URL ʻʾ() {
        return httpUrl.url();
    }

    /** Host name. */
    public String ᵎ() {
        return httpUrl.host();
    }

    public String host() {
        return httpUrl.host();
    }

    public String scheme() {
        return httpUrl.scheme();
    }

    /** Whether the url's scheme is https. */
    public boolean ʻʻ() {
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

    /** Same as {@link #pathSegments()}. */
    public List<String> ــ() {
        return pathSegments();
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

    /** The whole URL as text, query included. */
    public String ᴵ() {
        return httpUrl.toString();
    }

    public static final class Builder {
        public final okhttp3.HttpUrl.Builder builder;

        Builder(okhttp3.HttpUrl.Builder builder) {
            this.builder = builder;
        }

        /** Appends the pair {@code name=value}, encoding both. */
        public Builder ʼ(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        /** Sets {@code name} to the single pair {@code name=value}, replacing pairs of that name. */
        public Builder ˆˆ(String name, String value) {
            builder.setQueryParameter(name, value);
            return this;
        }

        /** Appends the pair {@code name=value}, encoding both. */
        public Builder ˉˉ(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        public Builder addQueryParameter(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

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

        /** Sets the scheme (http or https). */
        public Builder ʾʾ(String scheme) {
            return scheme(scheme);
        }

        public Builder host(String host) {
            builder.host(host);
            return this;
        }

        /** Same as {@link #host}. */
        public Builder ˊ(String host) {
            return host(host);
        }

        public Builder encodedPath(String encodedPath) {
            builder.encodedPath(encodedPath);
            return this;
        }

        /** Builds the URL. */
        public HttpUrl ʽ() {
            return new HttpUrl(builder.build());
        }

        public HttpUrl build() {
            return ʽ();
        }

        @Override
        public String toString() {
            return builder.toString();
        }
    }
}
