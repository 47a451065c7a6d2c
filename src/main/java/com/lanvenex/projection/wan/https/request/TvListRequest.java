/*
 * Posts the TV list JSON body to /tv/cast/tv_list on the API host and parses the reply into
 * TvListRes, replacing ApiRequest's CommonRes parsing. Failures set bizCode with the same values
 * as ApiRequest but log through InteractLog.
 */
package com.lanvenex.projection.wan.https.request;

import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.ServerConfig;
import com.lanvenex.projection.wan.https.body.response.TvListRes;
import com.lanvenex.tencent.volley.DefaultRetryPolicy;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.Response2;
import com.lanvenex.tencent.volley.RetryPolicy;
import com.lanvenex.tencent.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class TvListRequest extends ApiRequest<TvListRes> {

    /**
     * Field initializers run before the constructor body, so this policy already exists when
     * setRetryPolicy is called below.
     */
    public RetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0F);

    /**
     * @param requestBody request body
     */
    public TvListRequest(String requestBody) {
        super(1, null, 3, null);

        InteractLog.info("TvListRequest", "Request content=" + requestBody);
        // setRequestBody on the next line installs its own DefaultRetryPolicy(30000, 1, 1.0F), so
        // this policy is immediately replaced by an equivalent one.
        setRetryPolicy(retryPolicy);
        setRequestBody(requestBody);
    }

    @Override
    public String getRequestTag() {
        String url = String.format("https://%s/tv/cast/tv_list", ServerConfig.getApiHost());
        InteractLog.info("TvListRequest", "makeRequestUrl=" + url);
        return url;
    }

    @Override
    public Response2 parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            InteractLog.info("TvListRequest", "response content:" + jsonString);
            // Fields missing from the JSON, such as tv_list or result, stay null in the parsed
            // object.
            TvListRes json = GsonHolder.getGson().fromJson(jsonString, TvListRes.class);
            return Response2.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            InteractLog.error("TvListRequest",
                    "parseNetworkResponse UnsupportedEncodingException, the url=" + getUrl());
            // 65537 marks the charset failure and 65538 below marks out-of-memory, the same split
            // as in ApiRequest.
            bizCode = 65537;
            return Response2.error(new ParseError(e));
        } catch (OutOfMemoryError e) {
            InteractLog.error("TvListRequest",
                    "Caught OOM for " + response.data.length + " byte image, url=" + getUrl());
            bizCode = 65538;
            return Response2.error(new ParseError(e));
        }
    }
}
