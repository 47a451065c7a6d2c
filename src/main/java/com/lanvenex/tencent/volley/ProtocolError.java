package com.lanvenex.tencent.volley;

@SuppressWarnings("serial")
public class ProtocolError extends VolleyError {
}
