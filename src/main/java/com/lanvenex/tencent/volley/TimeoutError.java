package com.lanvenex.tencent.volley;

@SuppressWarnings("serial")
public class TimeoutError extends VolleyError {
}
