package com.lanvenex.tencent.volley;

import java.util.Map;

/**
 * Raw result of one HTTP exchange before parsing; headers may be null.
 */
public class NetworkResponse {
    /**
     * Creates a new network response.
     * @param statusCode the HTTP status code
     * @param data Response body
     * @param headers Headers returned with this response, or null for none
     * @param notModified True if the server returned a 304 and the data was already in cache
     */
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
    }
    
    /**
     * Timing fields stay 0 unless this constructor is used.
     */
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified, long networkTimeMs, long totalTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
        this.totalTimeMs = totalTimeMs;
    }

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        // Shortcut for a plain success: status 200 with notModified false.
        this(200, data, headers, false);
    }

    /** The HTTP status code. */
    public final int statusCode;

    /** Raw data from this response. */
    public final byte[] data;

    /** Response headers. */
    public final Map<String, String> headers;

    /**
     * Milliseconds; 0 means the timing was not recorded.
     */
    public long networkTimeMs = 0;
    public long totalTimeMs = 0;

    /** True if the server returned a 304 (Not Modified). */
    public final boolean notModified;
}
