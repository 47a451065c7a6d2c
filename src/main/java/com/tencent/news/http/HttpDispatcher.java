package com.tencent.news.http;

/**
 * Dispatch of the app's http requests around startup.
 */
public final class HttpDispatcher {

    private static final HttpDispatcher INSTANCE = new HttpDispatcher();

    private HttpDispatcher() {
    }

    public static HttpDispatcher getInstance() {
        return INSTANCE;
    }

    /** Sends what was held back until the given moment (for example the end of a cold start). */
    public void flush(String reason) {
        // No request is held back anywhere in the app, so there is nothing to send yet.
    }
}
