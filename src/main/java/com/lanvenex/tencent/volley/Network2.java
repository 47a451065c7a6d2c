package com.lanvenex.tencent.volley;

/**
 * Carries out a request over the network and gives the raw answer.
 */
public interface Network2 {
    NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
