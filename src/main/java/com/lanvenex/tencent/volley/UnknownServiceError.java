package com.lanvenex.tencent.volley;

@SuppressWarnings("serial")
public class UnknownServiceError extends VolleyError {
}
