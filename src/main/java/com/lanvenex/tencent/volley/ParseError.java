package com.lanvenex.tencent.volley;

/**
 * The server's answer could not be parsed.
 */
@SuppressWarnings("serial")
public class ParseError extends VolleyError {
    public ParseError(Throwable cause) {
        super(cause);
    }

    /** The answer that could not be parsed (null when there was none). */
    public ParseError(NetworkResponse response) {
        this.networkResponse = response;
    }
}
