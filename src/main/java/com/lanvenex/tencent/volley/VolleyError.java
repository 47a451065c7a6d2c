package com.lanvenex.tencent.volley;

/**
 * Base of the errors a request can end with; networkResponse holds the HTTP answer when there was one.
 */
@SuppressWarnings("serial")
public class VolleyError extends Exception {
    public NetworkResponse networkResponse;

    public VolleyError() {
        super();
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
