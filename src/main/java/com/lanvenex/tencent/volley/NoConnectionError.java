package com.lanvenex.tencent.volley;

@SuppressWarnings("serial")
public class NoConnectionError extends VolleyError {
}
