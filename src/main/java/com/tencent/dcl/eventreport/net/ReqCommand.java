/*
 * Builds a GET request that asks the service for pending commands. The caller stores a callback
 * with prepareCallback, and withUrl joins the base URL from Urls with the command path. withData
 * reads app id, user id and qimei from the EventReportInfo singleton and adds each as a query
 * parameter only when it is non-null, so an unset value is left out rather than sent. prepareParam
 * ignores its map, so no per-call input shapes the query.
 */
package com.tencent.dcl.eventreport.net;

import com.tencent.dcl.eventreport.EventReportInfo;
import com.tencent.dcl.eventreport.net.base.AbsReq;
import com.tencent.dcl.eventreport.net.base.IHttpReq;
import com.tencent.dcl.eventreport.net.base.JsonCallback;
import com.tencent.dcl.library.net.HttpGetParams;
import com.tencent.dcl.library.net.HttpParams;

import java.util.Map;

/**
 * 获取指令 request
 */
public class ReqCommand<T> extends AbsReq implements IHttpReq {
    public static final String APP_ID = "app_id";
    public static final String USER_ID = "user_id";
    public static final String DEVICE_ID = "device_id";

    private JsonCallback<T> httpCallback;

    @Override
    public void prepareCallback(JsonCallback callback) {
        this.httpCallback = callback;
    }

    @Override
    public void prepareParam(Map<String, String> pararmMap) {

    }

    @Override
    public JsonCallback<T> withCallback() {
        return this.httpCallback;
    }

    @Override
    public HttpParams withData() {
        // Query parameters only; a GET request carries no body.
        HttpParams requestParams = new HttpGetParams();

        if(EventReportInfo.getInstance().getDclAppId() != null) {
            requestParams.addQueryParams(APP_ID, EventReportInfo.getInstance().getDclAppId());
        }
        if(EventReportInfo.getInstance().getUserId() != null) {
            requestParams.addQueryParams(USER_ID, EventReportInfo.getInstance().getUserId());
        }
        if(EventReportInfo.getInstance().getQimei() != null) {
            requestParams.addQueryParams(DEVICE_ID, EventReportInfo.getInstance().getQimei());
        }

        return requestParams;
    }

    @Override
    public String withUrl() {
        return Urls.getUrl() + Urls.Url.COMMAND;
    }
}
