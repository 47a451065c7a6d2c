package com.tencent.dcl.library.net;

/** The parameters of a GET request. */
public class HttpGetParams extends HttpParams {

    @Override
    public String getMethod() {
        return "GET";
    }
}
