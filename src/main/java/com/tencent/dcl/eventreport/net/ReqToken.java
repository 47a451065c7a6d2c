/*
 * Builds a GET request that fetches the DCL open-API key for this app. withData passes the text
 * "t=" plus the current time in milliseconds and the embedded public key to
 * RsaUtil.getEncryptedData. It sends the result in the X-Token header together with fixed
 * X-Account and Source headers, and puts the app id from the EventReportInfo singleton in the
 * query. Each withData call yields a new token because the timestamp changes.
 */
package com.tencent.dcl.eventreport.net;

import com.tencent.dcl.eventreport.EventReportInfo;
import com.tencent.dcl.eventreport.net.base.AbsReq;
import com.tencent.dcl.eventreport.net.base.IHttpReq;
import com.tencent.dcl.eventreport.net.base.JsonCallback;
import com.tencent.dcl.eventreport.utils.RsaUtil;
import com.tencent.dcl.library.net.HttpGetParams;
import com.tencent.dcl.library.net.HttpParams;

import java.util.Map;

public class ReqToken<T> extends AbsReq implements IHttpReq {
    private static final String PUB_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwyIwqP4IXIZsAocG81jnA5ecPMjyJot0gXi/RcBtVTZn9rtxz38+yLc/MaH+vkQBEg7yf8LlvbVrnHCCYeKb+4mkS1K5TbAlyHGLtQr4oqrhh2MbnEtURpmhktu+uRpdt+k9KMU4ebimaT1eWDIocIjhv3ft1JuYavD78Otz2dQLnxiHz2FfrxXeq+NUhsweKMdReG/4ChD9PNNio621HfZ8+s8TVHWLqvEBLN2cyZFfGabI4V5n2EyF2cAavDwUTvQmLzphPzDXpiR+vAqOrC6FyxMurXnctpFv31OcnCRQVEy/GfyvAjBkE2k2mud0p77lzrDarEN9wMRuFi5p8QIDAQAB";

    private JsonCallback<T> httpCallback;

    @Override
    public void prepareCallback(JsonCallback callback) {
        this.httpCallback = callback;
    }

    @Override
    public void prepareParam(Map<String, String> pararmMap) {
        // no-op
    }

    @Override
    public JsonCallback<T> withCallback() {
        return this.httpCallback;
    }

    @Override
    public HttpParams withData() {
        String token = RsaUtil.getEncryptedData("t=" + System.currentTimeMillis(), PUB_KEY);
        HttpParams requestParams = new HttpGetParams();
        // Unlike the other GET requests here, app_id is added without a null check.
        requestParams.addQueryParams("app_id", EventReportInfo.getInstance().getDclAppId());
        requestParams.addHeaderParams("X-Account", "dclOuterOpenAPI");
        requestParams.addHeaderParams("X-Token", token);
        requestParams.addHeaderParams("Source", "api");
        return requestParams;
    }

    @Override
    public String withUrl() {
        return Urls.getUrl() + Urls.Url.DCL_KEY;
    }
}
