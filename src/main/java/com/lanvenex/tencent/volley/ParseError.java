package com.lanvenex.tencent.volley;

/**
 * The server's answer could not be parsed.
 */
@SuppressWarnings("serial")
public class ParseError extends VolleyError {
    public ParseError(Throwable cause) {
        super(cause);
    }
}
