package com.lanvenex.tencent.volley;

@SuppressWarnings("serial")
public class SocketError extends VolleyError {
}
