package com.lanvenex.tencent.volley;

/**
 * Encapsulates a parsed response for delivery.
 *
 * @param <T> Parsed type of this response
 */
public class Response2<T> {

    /**
     * Callback interface for delivering parsed responses.
     */
    public static interface Listener<T> {
        /** Called when a response is received. */
        public void onResponse(T response, boolean isIntermessage);
    }

    /** Callback interface for delivering error responses. */
    public static interface ErrorListener {
        /**
         * Callback method that an error has been occurred with the
         * provided error code and optional user-readable message.
         */
        public void onErrorResponse(VolleyError error);
    }

    /** Returns a successful response containing the parsed result. */
    public static <T> Response2<T> success(T result, Cache.Entry cacheEntry) {
        return new Response2<T>(result, cacheEntry);
    }

    /**
     * Returns a failed response containing the given error code and an optional
     * localized message displayed to the user.
     */
    public static <T> Response2<T> error(VolleyError error) {
        return new Response2<T>(error);
    }

    
    /**
     * Success depends only on error being null, so a success built with a null result still counts
     * as successful.
     */
    public boolean isSuccess() {
        return error == null;
    }

    /** Parsed response, or null in the case of error. */
    public final T result;

    /** Cache metadata for this response, or null in the case of error. */
    public final Cache.Entry cacheEntry;

    /** Detailed error information, or null on success. */
    public final VolleyError error;
    
    /**
     * Marks a response that may be followed by another for the same request; listeners receive it
     * as isIntermessage.
     */
    public boolean intermediate = false;

    /**
     * Success form: error is always null here, while result and cacheEntry may themselves be null.
     */
    public Response2(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    /**
     * Error form: result and cacheEntry are always null, so error responses are never written to
     * cache.
     */
    public Response2(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
