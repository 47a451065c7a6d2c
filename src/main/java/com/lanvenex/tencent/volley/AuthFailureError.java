package com.lanvenex.tencent.volley;

/**
 * Error for a request whose credentials (headers or body) could not be supplied.
 */
@SuppressWarnings("serial")
public class AuthFailureError extends VolleyError {
}
