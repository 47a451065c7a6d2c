package com.tencent.dcl.eventreport.net.base;

import com.tencent.dcl.library.net.HttpParams;

import java.util.Map;

/**
 * One request of the event report API: its url, what it sends and the callback its response goes to.
 */
public interface IHttpReq {

    void prepareCallback(JsonCallback callback);

    void prepareParam(Map<String, String> paramMap);

    JsonCallback withCallback();

    HttpParams withData();

    String withUrl();
}
