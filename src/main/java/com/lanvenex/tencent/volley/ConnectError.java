package com.lanvenex.tencent.volley;

@SuppressWarnings("serial")
public class ConnectError extends VolleyError {
}
