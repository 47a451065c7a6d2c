package com.tencent.okhttp3;

/**
 * Cache-Control header of a request or response; parsing is handed on to the served okhttp.
 */
public final class CacheControl {
    public static final CacheControl FORCE_NETWORK = new CacheControl(okhttp3.CacheControl.FORCE_NETWORK);
    public static final CacheControl FORCE_CACHE = new CacheControl(okhttp3.CacheControl.FORCE_CACHE);

    public final okhttp3.CacheControl cacheControl;

    CacheControl(okhttp3.CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }

    public boolean noCache() {
        return cacheControl.noCache();
    }

    public boolean noStore() {
        return cacheControl.noStore();
    }

    public int maxAgeSeconds() {
        return cacheControl.maxAgeSeconds();
    }

    @Override
    public String toString() {
        return cacheControl.toString();
    }

    /**
     * Builds a Cache-Control.
     */
    public static final class b {
        private final okhttp3.CacheControl.Builder builder = new okhttp3.CacheControl.Builder();

        public b onlyIfCached() {
            builder.onlyIfCached();
            return this;
        }

        public b maxAge(int maxAge, java.util.concurrent.TimeUnit timeUnit) {
            builder.maxAge(maxAge, timeUnit);
            return this;
        }

        public CacheControl build() {
            return new CacheControl(builder.build());
        }
    }
}
