package com.lanvenex.tencent.volley;

@SuppressWarnings("serial")
public class SSLError extends VolleyError {
}
