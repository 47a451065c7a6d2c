package com.lanvenex.tencent.volley;

@SuppressWarnings("serial")
public class UnknownHostError extends VolleyError {
}
