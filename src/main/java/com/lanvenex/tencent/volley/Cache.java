package com.lanvenex.tencent.volley;

import java.util.Collections;
import java.util.Map;

/**
 * Cache of response bodies by cache key.
 */
public interface Cache {

    /**
     * One cached response: the body and the metadata for freshness.
     */
    public static class Entry {
        /** The data returned from cache. */
        public byte[] data;

        /** ETag for cache coherency. */
        public String etag;

        /** Date of this response as reported by the server. */
        public long serverDate;

        /** TTL for this record. */
        public long ttl;

        /** Soft TTL for this record. */
        public long softTtl;

        /** Immutable response headers as received from server; must be non-null. */
        public Map<String, String> responseHeaders = Collections.emptyMap();
    }

    /** Points the cache at the store of the given kind of data. */
    void initialize(com.tencent.qqlive.constants.APPCacheType cacheType);

    /** The entry under key, or null. */
    Entry get(String key);

    void put(String key, Entry entry);
}
